// Stand-ins for the servers the app talks to, which can't be had here (the README names them):
// - the app's HTTP API, http://api.example/chill-out/api/..., answered from data.json on port 8808;
//   the app's URLs stay as written: the JVM's http.proxyHost/http.proxyPort point them here;
// - the Firebase realtime database of ChatActivity, served by the npm package firebase-server
//   on port 5000 under the name "localhost:5000" (the string resource db_url).
const http = require('http');
const FirebaseServer = require('firebase-server');
const data = require('./data.json');

const routes = {
  '/chill-out/api/user/UserSignIn.php': query => {
    const user = data.users.find(u => u.username === query.get('username') && u.password === query.get('password'));
    return user ? {status: '1', msg: 'Login successful', data: user} : {status: '0', msg: 'Invalid user name or password'};
  },
  '/chill-out/api/user/UserForgotPassword.php': query => {
    const user = data.users.find(u => u.email === query.get('email'));
    if (!user) return {status: '0', msg: 'No user has this e-mail'};
    console.log(`mail to ${user.email}: your password is ${user.password}`);
    return {status: '1', msg: 'Password sent'};
  },
  '/chill-out/api/user/BothChatList.php': query => {
    const calls = data.calls.filter(c => c.user_no === query.get('userNo') || c.msg_no === query.get('userNo'));
    return calls.length ? {status: '1', data: calls} : {status: '0', msg: 'No calls yet'};
  },
};

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://api.example');
  const route = routes[url.pathname];
  res.writeHead(route ? 200 : 404, {'Content-Type': 'application/json'});
  res.end(JSON.stringify(route ? route(url.searchParams) : {status: '0', msg: 'Not found'}));
}).listen(8808);

new FirebaseServer(5000, 'localhost:5000');
