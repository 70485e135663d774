package utils;

public class ChatMessage {

    private String name;

    private String message;

    public ChatMessage() {
        // the Firebase client reads a message back through this one
    }

    public ChatMessage(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
