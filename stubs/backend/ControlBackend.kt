// Stand-in for the app's backend (RunApi), which can't be had: a small HTTP server on this machine that keeps users,
// runs, run files, feed, reactions, comments, follows, notifications and settings in memory, and answers the DOMA,
// Dallavia and watch-provider endpoints that the backend fronts from its own state. Like the backend, it works out
// the BlurHash of each profile image and run map thumbnail that it stores (io.trbl:blurhash), and a thumbnail's size.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.trbl.blurhash.BlurHash
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO

/**
 * The backend stand-in. Protected calls carry "Authorization: Bearer <token>"; the caller is the
 * token's "sub" claim when it is a JWT, else the token itself. Start it with [start], or from the
 * command line through [main].
 */
class ControlBackend(val port: Int = 8480) {
    class FollowRec(var status: String, val time: String)
    class FileRec(var bytes: ByteArray?, var lastUpdate: String, var deleted: Boolean)
    class Reaction(val reactionId: String, val runnerUserId: String, val runId: String, val runStartTime: String,
                   val reactionTimeStamp: String, val reaction: String?, val comment: String?, val userId: String)
    class Account(val workouts: MutableList<Pair<JsonObject, ByteArray>> = mutableListOf())
    class DallaviaEvent(val json: JsonObject, val date: String, val lat: Double, val lng: Double)

    private val gson = Gson()
    private var server: HttpServer? = null
    private var clock = OffsetDateTime.MIN

    val cognito = JsonObject().apply {
        addProperty("userPoolId", "local_pool"); addProperty("identityPoolId", "local:identity")
        addProperty("clientId", "local-client"); addProperty("region", "local-1")
    }
    val users = LinkedHashMap<String, JsonObject>()
    val profileImages = HashMap<String, ByteArray>()
    val follows = LinkedHashMap<Pair<String, String>, FollowRec>()
    val runs = LinkedHashMap<Pair<String, String>, JsonObject>()
    val files = LinkedHashMap<Triple<String, String, String>, FileRec>()
    /** Each run's map thumbnail as the feed serves it: its BlurHash and size, worked out when it is stored. */
    val thumbnails = HashMap<Pair<String, String>, JsonObject>()
    val reactions = mutableListOf<Reaction>()
    val reports = mutableListOf<JsonObject>()
    val analytics = mutableListOf<JsonObject>()
    /** Valid promo codes; none unless a test adds one. */
    val promoCodes = mutableSetOf<String>()
    /** Watch-provider accounts by provider and user id or token: their workouts with FIT files. */
    val providerAccounts = HashMap<Pair<String, String>, Account>()
    /** DOMA archives by web-service URL: the accounts (user to password), categories and uploaded maps. */
    val domaAccounts = HashMap<String, MutableMap<String, String>>()
    val domaCategories = HashMap<String, MutableList<JsonObject>>()
    val domaUploads = mutableListOf<Pair<String, ByteArray>>()
    private val uploadUrls = HashMap<String, Any>()
    val dallaviaTokens = mutableSetOf<String>()
    val dallaviaEvents = mutableListOf<DallaviaEvent>()
    val dallaviaUploads = LinkedHashMap<String, ByteArray>()

    fun start(): ControlBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> synchronized(this@ControlBackend) { handle(exchange) } }
            start()
        }
        return this
    }

    fun stop() = server?.stop(0)

    /** A strictly rising time, so "changed since" queries never miss a change made in the same instant. */
    private fun now(): String {
        val t = OffsetDateTime.now(ZoneOffset.UTC)
        clock = if (t.isAfter(clock)) t else clock.plusNanos(1_000_000)
        return clock.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    private class Reply(val code: Int, val body: Any? = null)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: Exception) {
            Reply(400, JsonObject().apply { addProperty("message", e.toString()) })
        }
        val bytes = when (val body = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> gson.toJson(body).toByteArray()
        }
        val type = if (reply.body !is ByteArray) "application/json" else if (String(bytes.take(6).toByteArray()) == "<html>") "text/html" else "application/octet-stream"
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.readBytes()
        val method = ex.requestMethod
        fun header(name: String) = ex.requestHeaders.getFirst(name)
        fun json() = JsonParser.parseString(String(body)).asJsonObject
        if (path.firstOrNull() == "api") return publicRoute(method, path.drop(1), query, body, ::header, ex)
        if (path.firstOrNull() == "upload") return upload(uploadUrls[path.getOrNull(1)] ?: return Reply(404), body, header("Content-Type"))
        if (path == listOf("pub", "success")) return Reply(200, "<html><body>Connected</body></html>".toByteArray())
        if (path.firstOrNull() != "protected") return Reply(404)
        val caller = caller(header("Authorization")) ?: return Reply(401)
        users.getOrPut(caller) { JsonObject().apply { addProperty("userId", caller) } }
        val p = path.drop(1)
        return when {
            p == listOf("users") && method == "GET" -> Reply(200, searchUsers(caller, query["query"] ?: "", query["limit"]?.toInt() ?: 25))
            p == listOf("report-misconduct") && method == "POST" -> { reports.add(json()); Reply(200) }
            p == listOf("feed") && method == "GET" -> Reply(200, feed(caller, query))
            p == listOf("notifications") && method == "GET" -> Reply(200, notifications(caller, query["since"]))
            p.size >= 2 && p[0] == "users" -> userRoute(method, caller, p[1], p.drop(2), query, body, ex)
            else -> Reply(404)
        }
    }

    /** The caller of a protected call: the JWT's "sub", or the bare token. */
    private fun caller(authorization: String?): String? {
        val token = authorization?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val parts = token.split(".")
        if (parts.size != 3) return token
        val claims = JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        return (claims.get("sub") ?: claims.get("username"))?.asString
    }

    private fun userRoute(method: String, caller: String, userId: String, p: List<String>, query: Map<String, String>, body: ByteArray, ex: HttpExchange): Reply {
        val own = userId == caller
        fun json() = JsonParser.parseString(String(body)).asJsonObject
        return when {
            p.isEmpty() && method == "GET" -> if (userId in users) Reply(200, userJson(userId, caller)) else Reply(404)
            p.isEmpty() && method == "PUT" -> {
                if (!own) return Reply(403)
                val user = users.getValue(userId)
                for ((key, value) in json().entrySet()) if (key in listOf("fullName", "clubName", "country", "userSettings")) user.add(key, value)
                Reply(200)
            }
            p.isEmpty() && method == "DELETE" -> {
                if (!own) return Reply(403)
                users.remove(userId); profileImages.remove(userId)
                follows.keys.removeAll { it.first == userId || it.second == userId }
                runs.keys.removeAll { it.first == userId }; files.keys.removeAll { it.first == userId }
                thumbnails.keys.removeAll { it.first == userId }
                reactions.removeAll { it.userId == userId || it.runnerUserId == userId }
                Reply(200)
            }
            p == listOf("profile-image") -> when (method) {
                "GET" -> profileImages[userId]?.let { Reply(200, it) } ?: Reply(404)
                "PUT" -> if (own) {
                    users.getValue(userId).add("profileImageBlurHash", image(body)?.let { JsonPrimitive(BlurHash.encode(it)) })
                    profileImages[userId] = body; Reply(200)
                } else Reply(403)
                "DELETE" -> if (own) { profileImages.remove(userId); users.getValue(userId).remove("profileImageBlurHash"); Reply(200) } else Reply(403)
                else -> Reply(405)
            }
            (p == listOf("follow") || p == listOf("followers")) && method == "GET" -> {
                val ids = follows.filter { (key, rec) -> rec.status == "following" && if (p[0] == "follow") key.first == userId else key.second == userId }
                    .map { if (p[0] == "follow") it.key.second else it.key.first }
                Reply(200, page(ids.filter { it in users }.map { userJson(it, caller) }, query, "users"))
            }
            p.size == 2 && p[0] == "follow" -> {
                if (!own) return Reply(403)
                val target = users[p[1]] ?: return Reply(404)
                if (method == "DELETE") { follows.remove(caller to p[1]); return Reply(200) }
                val approval = target.getAsJsonObject("userSettings")?.get("followRequiresApproval")?.asBoolean == true
                follows.getOrPut(caller to p[1]) { FollowRec(if (approval) "pendingApproval" else "following", now()) }
                Reply(200)
            }
            p == listOf("runs") && method == "GET" ->
                Reply(200, page(runs.filterKeys { it.first == userId }.keys.map { runJson(it, caller) }
                    .sortedByDescending { it.get("publishTime")?.asString ?: "" }, query, "runs"))
            p == listOf("runs", "files") && method == "GET" -> {
                if (!own) return Reply(403)
                val since = query["lastUpdate"]
                val changed = files.filter { (key, rec) -> key.first == userId && (since == null || instant(rec.lastUpdate) > instant(since)) }
                    .entries.sortedBy { it.value.lastUpdate }.map { (key, rec) ->
                        JsonObject().apply {
                            addProperty("runId", key.second); addProperty("lastUpdate", rec.lastUpdate)
                            addProperty("fileType", key.third); addProperty("fileDeleted", rec.deleted)
                        }
                    }
                val result = page(changed, query, "files")
                Reply(200, result.apply { addProperty("userId", userId); add("lastEvaluatedKey", remove("paginationKey")) })
            }
            p.size >= 2 && p[0] == "runs" -> runRoute(method, caller, userId, p[1], p.drop(2), query, body, ex)
            else -> Reply(404)
        }
    }

    private fun runRoute(method: String, caller: String, userId: String, runId: String, p: List<String>, query: Map<String, String>, body: ByteArray, ex: HttpExchange): Reply {
        val key = userId to runId
        val own = userId == caller
        fun json() = JsonParser.parseString(String(body)).asJsonObject
        return when {
            p.isEmpty() -> when (method) {
                "GET" -> if (key in runs) Reply(200, runJson(key, caller)) else Reply(404)
                "POST" -> {
                    if (!own) return Reply(403)
                    runs[key] = json().apply { addProperty("userId", userId); addProperty("runId", runId); addProperty("publishTime", now()) }
                    Reply(200)
                }
                "PATCH" -> {
                    if (!own) return Reply(403)
                    val run = runs[key] ?: return Reply(404)
                    for ((name, value) in json().entrySet()) if (!value.isJsonNull && name !in listOf("userId", "runId")) run.add(name, value)
                    Reply(200)
                }
                "DELETE" -> {
                    if (!own) return Reply(403)
                    runs.remove(key); reactions.removeAll { it.runnerUserId == userId && it.runId == runId }
                    deleteFiles(userId, runId)
                    Reply(200)
                }
                else -> Reply(405)
            }
            p == listOf("files") && method == "DELETE" -> if (own) { deleteFiles(userId, runId); Reply(200) } else Reply(403)
            p.size == 2 && p[0] == "files" -> when (method) {
                "GET" -> files[Triple(userId, runId, p[1])]?.takeIf { !it.deleted }?.bytes?.let { Reply(200, it) } ?: Reply(404)
                "PUT" -> {
                    if (!own) return Reply(403)
                    val lastUpdate = now()
                    storeFile(Triple(userId, runId, p[1]), body, lastUpdate)
                    Reply(200, JsonObject().apply { addProperty("lastUpdate", lastUpdate) })
                }
                else -> Reply(405)
            }
            p.size == 3 && p[0] == "files" && p[2] == "presigned-url" && method == "GET" -> {
                if (!own) return Reply(403)
                val token = UUID.randomUUID().toString()
                uploadUrls[token] = Triple(userId, runId, p[1])
                Reply(200, JsonObject().apply { addProperty("url", "http://${ex.requestHeaders.getFirst("Host")}/upload/$token"); addProperty("lastUpdate", now()) })
            }
            p == listOf("reactions") && method == "GET" -> {
                val list = reactions.filter { it.runnerUserId == userId && it.runId == runId }.map { reactionJson(it) }
                Reply(200, JsonObject().apply { add("reactions", gson.toJsonTree(list)); add("paginationKey", null) })
            }
            p.size == 2 && p[0] == "reactions" && method == "DELETE" ->
                if (reactions.removeIf { it.reactionId == p[1] && (it.userId == caller || own) }) Reply(200) else Reply(404)
            p.size == 2 && p[0] == "reactions" && method == "PUT" -> {
                val run = runs[key] ?: return Reply(404)
                val comment = if (p[1] == "comment") json().get("comment").asString else null
                if (comment == null) reactions.firstOrNull { it.userId == caller && it.runnerUserId == userId && it.runId == runId && it.reaction == p[1] }
                    ?.let { return Reply(200, reactionJson(it)) }
                val reaction = Reaction(UUID.randomUUID().toString(), userId, runId, run.get("startTime")?.asString ?: "", now(),
                    if (comment == null) p[1] else null, comment, caller)
                reactions.add(reaction)
                Reply(200, reactionJson(reaction))
            }
            else -> Reply(404)
        }
    }

    private fun instant(time: String) = ZonedDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME).toInstant()

    /** An image's pixels, or null for what is no image that can be read. */
    private fun image(bytes: ByteArray): BufferedImage? = ImageIO.read(ByteArrayInputStream(bytes))

    /** Stores a run file; a map thumbnail also gives the run its BlurHash and image size. */
    private fun storeFile(key: Triple<String, String, String>, body: ByteArray, lastUpdate: String) {
        if (key.third == "map-thumbnail-image") thumbnails[key.first to key.second] = JsonObject().apply {
            image(body)?.let {
                addProperty("thumbnailBlurHash", BlurHash.encode(it))
                add("imageSize", JsonObject().apply { addProperty("width", it.width); addProperty("height", it.height) })
            }
        }
        files[key] = FileRec(body, lastUpdate, false)
    }

    private fun deleteFiles(userId: String, runId: String) {
        thumbnails.remove(userId to runId)
        files.filterKeys { it.first == userId && it.second == runId }.values.forEach { it.bytes = null; it.deleted = true; it.lastUpdate = now() }
    }

    private fun userJson(userId: String, caller: String): JsonObject = users.getValue(userId).deepCopy().apply {
        addProperty("numberOfRuns", runs.keys.count { it.first == userId })
        addProperty("numberOfFollowees", follows.count { it.key.first == userId && it.value.status == "following" })
        addProperty("numberOfFollowers", follows.count { it.key.second == userId && it.value.status == "following" })
        addProperty("followStatus", follows[caller to userId]?.status ?: "notFollowing")
        addProperty("followeeStatus", follows[userId to caller]?.status ?: "notFollowing")
        follows[caller to userId]?.let { addProperty("followTime", it.time) }
        if (!has("isAlleNorUser")) addProperty("isAlleNorUser", false)
    }

    private fun runJson(key: Pair<String, String>, caller: String): JsonObject = runs.getValue(key).deepCopy().apply {
        val user = users[key.first]
        for (name in listOf("fullName", "clubName", "profileImageBlurHash", "isAlleNorUser")) user?.get(name)?.let { add(name, it) }
        thumbnails[key]?.entrySet()?.forEach { (name, value) -> add(name, value) }
        val own = reactions.filter { it.runnerUserId == key.first && it.runId == key.second }
        add("reactionCounts", gson.toJsonTree(own.filter { it.reaction != null }.groupingBy { it.reaction!! }.eachCount()
            .map { (reaction, count) -> mapOf("reaction" to reaction, "reactionCount" to count) }))
        add("usersReactions", gson.toJsonTree(own.filter { it.userId == caller && it.reaction != null }.map { reactionJson(it) }))
        addProperty("commentCount", own.count { it.comment != null })
    }

    private fun reactionJson(r: Reaction): JsonObject = (gson.toJsonTree(r) as JsonObject).apply {
        val user = users[r.userId]
        for (name in listOf("fullName", "clubName", "profileImageBlurHash")) user?.get(name)?.let { add(name, it) }
    }

    private fun searchUsers(caller: String, text: String, limit: Int): List<JsonObject> =
        users.values.filter { user ->
            val hidden = user.getAsJsonObject("userSettings")?.get("profileIsHidden")?.asBoolean == true
            !hidden && listOf("fullName", "clubName").any { user.get(it)?.asString?.contains(text, ignoreCase = true) == true }
        }.sortedBy { it.get("fullName")?.asString ?: "" }.take(limit).map { userJson(it.get("userId").asString, caller) }

    /** The runs of the caller and of the users the caller follows, newest published first. */
    private fun feed(caller: String, query: Map<String, String>): JsonObject {
        val followed = follows.filter { it.key.first == caller && it.value.status == "following" }.map { it.key.second }.toSet() + caller
        val items = runs.keys.filter { it.first in followed }.map { runJson(it, caller) }
            .sortedByDescending { it.get("publishTime")?.asString ?: "" }
        return page(items, query, "feedItems").apply { addProperty("userId", caller) }
    }

    /** What happened since [since]: new followers, reactions to the caller's runs, and runs of followed users. */
    private fun notifications(caller: String, since: String?): JsonObject = JsonObject().apply {
        fun new(time: String?) = since == null || (time != null && instant(time) > instant(since))
        add("followers", gson.toJsonTree(follows.filter { it.key.second == caller && new(it.value.time) }
            .map { userJson(it.key.first, caller).apply { addProperty("followTime", it.value.time) } }))
        add("reactions", gson.toJsonTree(reactions.filter { it.runnerUserId == caller && it.userId != caller && new(it.reactionTimeStamp) }.map { reactionJson(it) }))
        val followed = follows.filter { it.key.first == caller && it.value.status == "following" }.map { it.key.second }.toSet()
        add("feedItems", gson.toJsonTree(runs.keys.filter { it.first in followed }.map { runJson(it, caller) }.filter { new(it.get("publishTime")?.asString) }))
    }

    /** One page of [items] under [name]; the pagination key is the offset of the next page. */
    private fun page(items: List<JsonElement>, query: Map<String, String>, name: String): JsonObject {
        val from = query["paginationKey"]?.toInt() ?: 0
        val to = minOf(items.size, from + (query["limit"]?.toInt() ?: 25))
        return JsonObject().apply {
            add(name, gson.toJsonTree(items.subList(minOf(from, to), to)))
            addProperty("paginationKey", if (to < items.size) to.toString() else null)
        }
    }

    /* Calls the backend makes for the app to other services, answered from this stand-in's own state. */

    private fun publicRoute(method: String, p: List<String>, query: Map<String, String>, body: ByteArray, header: (String) -> String?, ex: HttpExchange): Reply {
        fun doma(): Pair<String, MutableMap<String, String>>? {
            val url = header("doma-wsurl") ?: return null
            val accounts = domaAccounts[url] ?: return null
            return if (accounts[header("doma-username")] == header("doma-password") && header("doma-password") != null) url to accounts else null
        }
        fun domaReply(ok: Boolean, extra: JsonObject.() -> Unit = {}) = Reply(200, JsonObject().apply {
            add("response", JsonObject().apply { addProperty("success", ok.toString()); addProperty("errorMessage", if (ok) null else "Wrong user name or password"); extra() })
        })
        return when {
            p == listOf("settings") -> Reply(200, JsonObject().apply { add("cognito", cognito) })
            p.firstOrNull() == "analytics" && method == "POST" -> { analytics.add(JsonParser.parseString(String(body)).asJsonObject); Reply(200) }
            p.size == 4 && p[0] == "user" && p[2] == "promocode" -> {
                val user = users[p[1]]
                if (user == null || !promoCodes.remove(p[3])) Reply(404) else { user.addProperty("isAlleNorUser", true); Reply(200) }
            }
            p.size == 2 && p[0] == "deauthorize" -> {
                val token = listOfNotNull(query["userId"], header("refresh_token"), header("access_token"), header("dallavia_token"))
                providerAccounts.keys.removeAll { it.first == p[1] && it.second in token }
                header("dallavia_token")?.let { dallaviaTokens.remove(it) }
                Reply(200)
            }
            p.size == 2 && p[0] == "workouts" -> {
                val id = when (p[1]) { "garmin" -> query["userId"]; "polar" -> header("access_token"); else -> header("refresh_token") }
                val account = providerAccounts[p[1] to (id ?: "")] ?: return Reply(402)
                val list = account.workouts.map { it.first }
                val offset = query["offset"]?.toInt() ?: 0
                Reply(200, if (p[1] == "suunto") list.drop(offset).take(query["limit"]?.toInt() ?: list.size) else list)
            }
            p.size == 3 && p[0] == "fit" -> {
                val account = providerAccounts[p[1] to (header("access_token") ?: header("refresh_token") ?: "")]
                    ?: providerAccounts.entries.firstOrNull { it.key.first == p[1] && it.value.workouts.any { w -> w.first.get("summaryId")?.asString == p[2] } }?.value
                    ?: return Reply(402)
                account.workouts.firstOrNull { it.first.get("summaryId")?.asString == p[2] }?.let { Reply(200, it.second) } ?: Reply(404)
            }
            p == listOf("login", "doma") -> domaReply(doma() != null)
            p.size == 2 && p[0] == "login" -> {
                // The provider's web login: links a new account of that service and hands its keys to the app.
                val key = UUID.randomUUID().toString()
                val keys = when (p[1]) {
                    "garmin" -> "userId=$key"
                    "polar" -> "access_token=$key&user=${query["userId"]}"
                    "suunto" -> "refresh_token=$key"
                    "dallavia" -> "dallavia_token=$key".also { dallaviaTokens.add(key) }
                    else -> return Reply(404)
                }
                if (p[1] != "dallavia") providerAccounts[p[1] to key] = Account()
                ex.responseHeaders.add("Location", "/pub/success?$keys")
                Reply(302)
            }
            p == listOf("categories", "doma") -> {
                val (url, _) = doma() ?: return domaReply(false)
                Reply(200, JsonObject().apply {
                    add("response", JsonObject().apply {
                        addProperty("success", true); add("errorMessage", null)
                        add("categories", gson.toJsonTree(domaCategories[url] ?: emptyList<JsonObject>()))
                    })
                })
            }
            p == listOf("controlfile", "uploadurl", "doma") -> {
                val (url, _) = doma() ?: return Reply(401)
                val token = UUID.randomUUID().toString()
                uploadUrls[token] = url + "#" + header("doma-category")
                Reply(200, JsonObject().apply { addProperty("url", "http://${ex.requestHeaders.getFirst("Host")}/upload/$token") })
            }
            p == listOf("gpx", "dallavia") -> {
                if (header("dallavia_token") !in dallaviaTokens) return Reply(402)
                val gpx = multipartFile(body, ex.requestHeaders.getFirst("Content-Type")) ?: return Reply(500)
                val id = UUID.randomUUID().toString()
                dallaviaUploads[id] = gpx
                Reply(200, JsonObject().apply {
                    addProperty("id", id); addProperty("status", "received")
                    addProperty("webUrl", "http://${ex.requestHeaders.getFirst("Host")}/dallavia/${header("route_id")}/${header("class_id") ?: ""}")
                })
            }
            p == listOf("orienteering-events", "dallavia") -> {
                val south = query.getValue("south").toDouble(); val north = query.getValue("north").toDouble()
                val west = query.getValue("west").toDouble(); val east = query.getValue("east").toDouble()
                val from = query["from"] ?: ""; val to = query["to"] ?: "\uffff"
                val events = dallaviaEvents.filter { it.date >= from.take(10) && it.date <= to.take(10) && it.lat in south..north && it.lng in west..east }
                Reply(200, JsonObject().apply { add("events", gson.toJsonTree(events.map { it.json })) })
            }
            else -> Reply(404)
        }
    }

    /** A PUT to an upload URL handed out before: a run file, or a map for a DOMA archive. */
    private fun upload(target: Any, body: ByteArray, contentType: String?): Reply {
        if (target is Triple<*, *, *>) {
            storeFile(Triple(target.first as String, target.second as String, target.third as String), body, now())
            return Reply(200)
        }
        domaUploads.add(target as String to (multipartFile(body, contentType) ?: return Reply(400)))
        return Reply(200)
    }

    /** The content of the first part of a multipart body. */
    private fun multipartFile(body: ByteArray, contentType: String?): ByteArray? {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 } ?: return null
        val end = text.indexOf("\r\n--$boundary", start)
        return text.substring(start + 4, if (end < 0) text.length else end).toByteArray(Charsets.ISO_8859_1)
    }
}

/** Starts the stand-in: `java -cp <classes> backend.ControlBackendKt [port]` (8480, as R.string.base_url says, by default). */
fun main(args: Array<String>) {
    val backend = ControlBackend(args.firstOrNull()?.toInt() ?: 8480).start()
    println("Control backend stand-in listening on http://127.0.0.1:${backend.port}/")
}
