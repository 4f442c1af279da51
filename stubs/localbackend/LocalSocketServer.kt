// Stand-in for the backend's realtime WebSocket (web-to-app payment requests and online-payment
// pushes), part of the local backend stand-in: a minimal RFC 6455 server on loopback (plain
// sockets, text/ping/pong/close frames). It answers the app's pings, pushes what the backend would
// push, and can drop every connection so that the app's reconnection can be seen.
package localbackend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class LocalSocketServer(port: Int = 0) {
    private class Connection(val socket: Socket, val path: String) {
        val output: OutputStream = socket.getOutputStream()

        @Synchronized
        fun send(opcode: Int, payload: ByteArray) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xff) }
            }
            output.write(payload)
            output.flush()
        }
    }

    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val connections = CopyOnWriteArrayList<Connection>()

    /** Text messages the app sent, oldest first. */
    val received = CopyOnWriteArrayList<String>()

    /** How many connections were opened so far (a reconnect counts again). */
    @Volatile var connectionsOpened = 0
        private set

    val url: String get() = "ws://127.0.0.1:${server.localPort}/"

    val openConnections: Int get() = connections.size

    fun start(): LocalSocketServer = apply {
        thread(isDaemon = true, name = "local-ws-accept") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "local-ws-conn") { serve(socket) }
            }
        }
    }

    fun stop() {
        server.close()
        dropAll()
    }

    /** Sends a text message to every connected app. */
    fun push(message: String) = connections.forEach { runCatching { it.send(1, message.toByteArray()) } }

    /** Closes every connection without a close frame, as a failing server would. */
    fun dropAll() = connections.forEach { connections.remove(it); runCatching { it.socket.close() } } // the iterator is a snapshot

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) {
            val c = input.read()
            if (c < 0) return socket.close()
            head.append(c.toChar())
        }
        val lines = head.lines()
        val path = lines.first().split(' ').getOrElse(1) { "/" }
        val key = lines.firstOrNull { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim()
            ?: return socket.close()
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        val connection = Connection(socket, path)
        connection.output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray(),
        )
        connection.output.flush()
        connections.add(connection)
        connectionsOpened++
        try {
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong()
                else if (length == 127L) length = input.readLong()
                val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (first and 0x0f) {
                    1 -> onText(connection, payload.decodeToString())
                    8 -> { connection.send(8, payload.take(2).toByteArray()); break }
                    9 -> connection.send(10, payload)
                }
            }
        } catch (_: IOException) {
        } finally {
            connections.remove(connection)
            runCatching { socket.close() }
        }
    }

    private fun onText(connection: Connection, text: String) {
        received.add(text)
        val message = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        if ((message["action"] as? JsonPrimitive)?.content == "ping") {
            connection.send(1, buildJsonObject { put("action", "pong") }.toString().toByteArray())
        }
    }

    /**
     * Pushes a web-to-app sale request of [businessId]'s web shop, as the app reads it (the payment record under
     * "transaction"); the connection named is the last one opened.
     */
    fun initiatePayment(paymentId: String, businessId: String, amountCents: Long, tipCents: Long = 0, currency: String = "EUR") = push(
        buildJsonObject {
            put("action", "initiatePayment")
            put("transaction", buildJsonObject {
                val now = java.time.Instant.now().toString()
                put("_id", paymentId)
                put("amount", amountCents)
                put("businessId", businessId)
                put("connectionId", "conn-$connectionsOpened")
                put("createdAt", now)
                put("currency", currency)
                put("description", "Web order $paymentId")
                put("deviceId", "")
                put("discount", 0)
                put("status", "pending")
                put("tip", tipCents)
                put("transactionType", "sale")
                put("updatedAt", now)
            })
        }.toString(),
    )

    /** Pushes the web shop's abort of web-to-app payment [paymentId]. */
    fun abortPayment(paymentId: String, reasonCode: String = "customer_cancelled") = push(
        buildJsonObject {
            put("action", "abortPayment")
            put("transaction", buildJsonObject { put("_id", paymentId); put("reasonCode", reasonCode) })
        }.toString(),
    )

    /** Pushes a changed online payment session to the app. */
    fun onlinePaymentUpdate(session: JsonObject) =
        push(JsonObject(session + ("action" to JsonPrimitive("onlinePaymentUpdate"))).toString())
}
