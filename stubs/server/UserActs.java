// Backend stand-in used for running and testing the app: account acts (login, phone codes, register, password reset).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class UserActs {
    static final String WRONG_LOGIN = "用户名或密码错误";
    static final String WRONG_CODE = "验证码错误";

    static void register(StubServer server) {
        server.on("/api/user.html", "Login", UserActs::login);
        server.on("/api/user.html", "Regist", UserActs::regist);
        server.on("/api/user.html", "ResetPassWord", UserActs::resetPassWord);
        server.on("/api/user.html", "ThirdLogin", UserActs::thirdLogin);
        server.on("/api/set.html", "SendPhoneMsg", UserActs::sendPhoneMsg);
        server.on("/api/set.html", "TestPhoneSign", UserActs::testPhoneSign);
    }

    /** user_name (or phone) + user_pass -> the account. */
    static Reply login(Request req, Store store) {
        JsonObject user = store.user(req.param("user_name"));
        if (user == null || !Store.str(user, "user_pass").equals(req.param("user_pass"))) {
            return Reply.fail(WRONG_LOGIN);
        }
        return Reply.ok(Store.publicUser(user)).msg("登录成功");
    }

    /** phone + type Regist|FindPass|BindPhone -> a new 6-digit code for that phone (store.lastCode). */
    static Reply sendPhoneMsg(Request req, Store store) {
        String phone = req.param("phone");
        String type = req.param("type");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        boolean known = store.user(phone) != null;
        if ("Regist".equals(type) && known) {
            return Reply.fail("该手机号已注册");
        }
        if ("FindPass".equals(type) && !known) {
            return Reply.fail("该手机号未注册");
        }
        // the "text message": printed so a person running the app can type it in
        System.out.println("SendPhoneMsg " + type + " " + phone + ": code " + store.sendCode(phone));
        return Reply.ok(null).msg("验证码已发送");
    }

    /** phone + sign_key: the code sent last to that phone; passing lets the phone register. */
    static Reply testPhoneSign(Request req, Store store) {
        String phone = req.param("phone");
        if (!store.checkCode(phone, req.param("sign_key"))) {
            return Reply.fail(WRONG_CODE);
        }
        store.markVerified(phone);
        return Reply.ok(null).msg("验证成功");
    }

    /** user_name (the phone, checked by TestPhoneSign before), user_pass, nick_name -> the new account, logged in. */
    static Reply regist(Request req, Store store) {
        String phone = req.param("user_name");
        String pass = req.param("user_pass");
        String nickName = req.param("nick_name");
        if (phone.isEmpty() || pass.isEmpty() || nickName.isEmpty()) {
            return Reply.fail("信息不能为空");
        }
        if (store.user(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!store.isVerified(phone)) {
            return Reply.fail("请先验证手机号");
        }
        store.useCode(phone);
        return Reply.ok(Store.publicUser(store.addUser(phone, pass, nickName))).msg("注册成功");
    }

    /** user_name (phone), sign_key (the code), user_pass (new) -> the account with the new password. */
    static Reply resetPassWord(Request req, Store store) {
        String phone = req.param("user_name");
        JsonObject user = store.user(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.checkCode(phone, req.param("sign_key"))) {
            return Reply.fail(WRONG_CODE);
        }
        if (req.param("user_pass").isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        synchronized (store) {
            user.addProperty("user_pass", req.param("user_pass"));
        }
        store.useCode(phone);
        return Reply.ok(Store.publicUser(user)).msg("密码重置成功");
    }

    /**
     * user_from (the platform) + POST oauth_data (the platform's profile as JSON, with "uid") -> the account
     * tied to that platform uid, made on first use from the profile's name and picture.
     */
    static Reply thirdLogin(Request req, Store store) {
        String from = req.param("user_from");
        JsonObject data;
        try {
            data = new JsonParser().parse(req.param("oauth_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("授权信息有误");
        }
        String uid = Store.str(data, "uid");
        if (from.isEmpty() || uid.isEmpty()) {
            return Reply.fail("授权信息有误");
        }
        synchronized (store) {
            for (JsonObject user : store.users()) {
                if (from.equals(Store.str(user, "user_from")) && uid.equals(Store.str(user, "oauth_uid"))) {
                    return Reply.ok(Store.publicUser(user)).msg("登录成功");
                }
            }
            String nick = data.has("screen_name") ? Store.str(data, "screen_name") : Store.str(data, "nickname");
            String face = data.has("profile_image_url") ? Store.str(data, "profile_image_url") : Store.str(data, "headimgurl");
            JsonObject user = store.addUser(from + "_" + uid, store.nextId() + Long.toHexString(System.nanoTime()),
                    nick.isEmpty() ? "用户" + uid : nick);
            user.addProperty("phone", "");
            user.addProperty("user_from", from);
            user.addProperty("oauth_uid", uid);
            user.addProperty("login_type", from);
            if (!face.isEmpty()) {
                user.addProperty("user_face", face);
            }
            return Reply.ok(Store.publicUser(user)).msg("登录成功");
        }
    }
}
