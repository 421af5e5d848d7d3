// Backend stand-in used for running and testing the app: global config and launch advert acts.
package server;

class ConfActs {
    static void register(StubServer server) {
        server.on("/api/get.html", "GetConf", ConfActs::getConf);
        server.on("/appapi.php", "adv_img", ConfActs::advImg);
    }

    /** -> GlobalModel (app_open_domain, nav_tags, say_tags, hot_key, define_key, alert_window, contact, update). */
    static Reply getConf(Request req, Store store) {
        return Reply.ok(store.config());
    }

    /** -> map read by MainActivity.handleAdvert: status ("1" = show) and img_1080_1920. */
    static Reply advImg(Request req, Store store) {
        return Reply.ok(store.advert());
    }
}
