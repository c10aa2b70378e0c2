package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The center's shop (url_base_tg_center): its categories, its products (highlighted, recommended,
 * by category with sub-filters, sort order and pages, by search), a product's details, and the
 * token that signs the member in on the web store, and the web store's pages of a center's products.
 * Products of the member's center only.
 */
public final class Shop {

    private Shop() {
    }

    static void register(StubServer s) {
        registerWallet(s);
        registerVideoValidation(s);
        s.route("GET", "/tg_center/shop/categories", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : Booking.array(s, "productCategories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject dto = new JsonObject();
                dto.add("id", c.get("id"));
                dto.add("name", c.get("name"));
                dto.add("children", c.has("children") ? c.get("children") : new JsonArray());
                out.add(dto);
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/tg_center/shop/highlights", call -> {
            if (call.session == null) return Booking.unauthorized();
            String category = Booking.query(call, "idCategory");
            JsonArray products = new JsonArray();
            for (JsonObject p : products(s, call)) {
                if (!p.get("highlight").getAsBoolean()) continue;
                if (!category.isEmpty() && p.get("idCategory").getAsInt() != Integer.parseInt(category)) continue;
                products.add(product(p));
            }
            JsonObject out = new JsonObject();
            out.add("products", products);
            return StubServer.ok(out);
        });

        s.route("GET", "/tg_center/shop/recommended", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray products = new JsonArray();
            for (JsonObject p : products(s, call)) {
                if (p.has("recommended") && p.get("recommended").getAsBoolean()) products.add(product(p));
            }
            JsonObject out = new JsonObject();
            out.add("productsRecommended", products);
            return StubServer.ok(out);
        });

        // A category's products: filter=<category id> (repeated), order, page (from 1), size.
        s.route("GET", "/tg_center/shop/products", call -> {
            if (call.session == null) return Booking.unauthorized();
            List<Integer> filter = new ArrayList<>();
            if (call.query != null) {
                for (String pair : call.query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv[0].equals("filter") && kv.length > 1) filter.add(Integer.parseInt(kv[1]));
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products(s, call)) {
                if (filter.isEmpty() || filter.contains(p.get("idCategory").getAsInt())) found.add(p);
            }
            String order = Booking.query(call, "order");
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
            Comparator<JsonObject> byName = Comparator.comparing(p -> p.get("name").getAsString());
            // The app's OrderType names.
            if (order.equals("PRICE_DESC")) found.sort(byPrice.reversed());
            else if (order.equals("NAME_ASC")) found.sort(byName);
            else if (order.equals("NAME_DESC")) found.sort(byName.reversed());
            else found.sort(byPrice);
            return StubServer.ok(page(call, found, "products"));
        });

        s.route("GET", "/tg_center/shop/search", call -> {
            if (call.session == null) return Booking.unauthorized();
            String query = Booking.query(call, "query").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products(s, call)) {
                if (p.get("name").getAsString().toLowerCase().contains(query)) found.add(p);
            }
            return StubServer.ok(page(call, found, "results"));
        });

        s.route("GET", "/tg_center/shop/products/(\\d+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            int id = Integer.parseInt(call.path.group(1));
            JsonObject found = null;
            for (JsonObject p : products(s, call)) {
                if (p.get("id").getAsInt() == id) found = p;
            }
            if (found == null) return StubServer.error(404, 404, "No such product.");
            JsonArray related = new JsonArray();
            for (JsonObject p : products(s, call)) {
                if (p != found && p.get("idCategory").equals(found.get("idCategory"))) related.add(product(p));
            }
            JsonObject out = new JsonObject();
            out.add("product", product(found));
            out.add("productsRelated", related);
            return StubServer.ok(out);
        });

        // The web store signs the member in with this token; the server keeps it in the session.
        s.route("GET", "/tg_center/shop/customer/(\\d+)/token", call -> {
            if (call.session == null) return Booking.unauthorized();
            if (Integer.parseInt(call.path.group(1)) != Booking.memberId(call)) {
                return StubServer.error(403, 403, "Not this member's token.");
            }
            String token = "shop-" + java.util.UUID.randomUUID();
            call.session.addProperty("shopToken", token);
            JsonObject out = new JsonObject();
            out.addProperty("accessToken", token);
            out.addProperty("urlShop", "http://127.0.0.1:18080/webstore/" + Booking.centerId(call));
            return StubServer.ok(out);
        });
        registerWebStore(s);
    }

    /**
     * The center's web store pages: its products for a member of the center (webstore/{idCenter}?member=),
     * each linking to the product's page for that member, which the member of the center or the shop token
     * of the center's session opens (webstore/{idCenter}/products/{id}?member= or ?token=).
     */
    private static void registerWebStore(StubServer s) {
        s.route("GET", "/webstore/(\\d+)", call -> {
            int center = Integer.parseInt(call.path.group(1));
            if (!memberAt(s, call, center)) return StubServer.error(404, 404, "No such member at this center.");
            StringBuilder page = new StringBuilder("<html><body><ul>");
            for (JsonObject p : products(s, center)) {
                JsonObject product = product(p);
                page.append("<li><a href=\"/webstore/").append(center).append("/products/").append(product.get("id").getAsInt())
                        .append("?member=").append(Booking.query(call, "member"))
                        .append("\">").append(product.get("name").getAsString()).append("</a>, ")
                        .append(price(product)).append("</li>");
            }
            return StubServer.html(page.append("</ul></body></html>").toString());
        });

        s.route("GET", "/webstore/(\\d+)/products/(\\d+)", call -> {
            int center = Integer.parseInt(call.path.group(1));
            int id = Integer.parseInt(call.path.group(2));
            String token = Booking.query(call, "token");
            JsonObject session = null;
            for (JsonObject open : s.sessions.values()) {
                if (open.has("shopToken") && open.get("shopToken").getAsString().equals(token)) session = open;
            }
            if ((session == null || session.getAsJsonObject("account").get("centerId").getAsInt() != center) && !memberAt(s, call, center)) {
                return Booking.unauthorized();
            }
            JsonObject product = null;
            for (JsonObject p : products(s, center)) {
                if (p.get("id").getAsInt() == id) product = product(p);
            }
            if (product == null) return StubServer.error(404, 404, "No such product.");
            return StubServer.html("<html><body><h1>" + product.get("name").getAsString() + "</h1><p>"
                    + product.get("description").getAsString() + "</p><p>"
                    + price(product) + "</p></body></html>");
        });
    }

    /** Whether the call's member (?member=<idUser>) has an account at the center. */
    private static boolean memberAt(StubServer s, StubServer.Call call, int center) {
        JsonObject member = Accounts.find(s, "idUser", Booking.query(call, "member"));
        boolean known = false;
        for (JsonElement a : member == null ? new JsonArray() : member.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("centerId").getAsInt() == center) known = true;
        }
        return known;
    }

    /**
     * The member's wallet at their center (members/wallet): credits and active plans; and the
     * center's web page of them (easy_query_redirect_credits), which the app opens in its web view
     * with the session's token and the center in the address.
     */
    private static void registerWallet(StubServer s) {
        s.route("GET", "/members/wallet", call -> {
            if (call.session == null) return Booking.unauthorized();
            return StubServer.ok(wallet(s, Booking.memberId(call), Booking.centerId(call)));
        });

        s.route("GET", "/easy_query_redirect_credits/", call -> {
            JsonObject session = s.sessions.get(Booking.query(call, "token"));
            if (session == null) return Booking.unauthorized();
            return StubServer.html("<html><body><h1>" + session.getAsJsonObject("account").get("name").getAsString()
                    + "</h1>" + walletHtml(s, session, Booking.query(call, "idCenter")) + "</body></html>");
        });
    }

    /** The session's member's credits and plans at the center, as the web pages list them. */
    static String walletHtml(StubServer s, JsonObject session, String idCenter) {
        JsonObject wallet = wallet(s, session.getAsJsonObject("member").get("idUser").getAsInt(), Integer.parseInt(idCenter));
        StringBuilder page = new StringBuilder("<p>Credits: ").append(wallet.get("credits").getAsInt()).append("</p><ul>");
        for (JsonElement e : wallet.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            page.append("<li>").append(plan.get("name").getAsString()).append(", ")
                    .append(plan.get("expiration").getAsString()).append("</li>");
        }
        return page.append("</ul>").toString();
    }

    /** The member's credits and active plans at a center ("wallets"; none: 0 credits, no plans). */
    private static JsonObject wallet(StubServer s, int idUser, int idCenter) {
        JsonObject out = new JsonObject();
        out.addProperty("credits", 0);
        out.add("plans", new JsonArray());
        for (JsonElement e : Booking.array(s, "wallets")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("idUser").getAsInt() == idUser && w.get("idCenter").getAsInt() == idCenter) {
                out.add("credits", w.get("credits"));
                out.add("plans", w.get("plans"));
            }
        }
        return out;
    }

    /**
     * A virtual class done (members/virtual/videos/{id}/validate): recorded for the member once the
     * video exists at their center ("videoValidations", idUser and idVideo).
     */
    private static void registerVideoValidation(StubServer s) {
        s.route("POST", "/members/virtual/videos/(\\d+)/validate", call -> {
            if (call.session == null) return Booking.unauthorized();
            int idVideo = Integer.parseInt(call.path.group(1));
            boolean found = false;
            for (JsonElement e : Booking.array(s, "videoSections")) {
                JsonObject section = e.getAsJsonObject();
                if (section.get("idCenter").getAsInt() != Booking.centerId(call)) continue;
                for (JsonElement c : section.getAsJsonArray("categories")) {
                    for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) {
                        if (v.getAsJsonObject().get("idVideo").getAsInt() == idVideo) found = true;
                    }
                }
            }
            if (!found) return StubServer.error(404, 404, "No such video.");
            JsonObject validation = new JsonObject();
            validation.addProperty("idUser", Booking.memberId(call));
            validation.addProperty("idVideo", idVideo);
            Booking.array(s, "videoValidations").add(validation);
            return new StubServer.Reply(200, null);
        });
    }

    /** The videos the member with this id validated (for checks from outside). */
    public static List<Integer> videoValidations(StubServer s, int idUser) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : Booking.array(s, "videoValidations")) {
            if (e.getAsJsonObject().get("idUser").getAsInt() == idUser) out.add(e.getAsJsonObject().get("idVideo").getAsInt());
        }
        return out;
    }

    /** The products of the member's center. */
    private static List<JsonObject> products(StubServer s, StubServer.Call call) {
        return products(s, Booking.centerId(call));
    }

    /** The products of a center. */
    private static List<JsonObject> products(StubServer s, int center) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Booking.array(s, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("idCenter").getAsInt() == center) out.add(p);
        }
        return out;
    }

    /** A product as the app reads it (Product). */
    private static JsonObject product(JsonObject p) {
        JsonObject out = new JsonObject();
        out.add("id", p.get("id"));
        out.add("name", p.get("name"));
        out.addProperty("descriptionShort", p.has("descriptionShort") ? p.get("descriptionShort").getAsString() : "");
        out.addProperty("description", p.has("description") ? p.get("description").getAsString() : "");
        JsonObject image = new JsonObject();
        image.addProperty("url", "http://127.0.0.1:18080/images/products/" + p.get("id").getAsInt() + ".png");
        out.add("urlDefaultImage", image);
        JsonObject price = new JsonObject();
        price.add("price", p.get("price"));
        price.addProperty("priceBeforeDiscount", p.has("priceBeforeDiscount") ? p.get("priceBeforeDiscount").getAsDouble() : 0.0);
        out.add("priceProduct", price);
        out.add("idCategory", p.get("idCategory"));
        return out;
    }

    /** A product's price (Product) as the web store shows it, with two decimals. */
    private static String price(JsonObject product) {
        return String.format(java.util.Locale.ROOT, "%.2f", product.getAsJsonObject("priceProduct").get("price").getAsDouble());
    }

    /** One page (page from 1, size items) of the found products, with the total count. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> found, String field) {
        String pageText = Booking.query(call, "page");
        String sizeText = Booking.query(call, "size");
        int page = pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
        int size = sizeText.isEmpty() ? 24 : Integer.parseInt(sizeText);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            items.add(product(found.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add(field, items);
        out.addProperty("total", found.size());
        out.addProperty("page", page);
        return out;
    }
}
