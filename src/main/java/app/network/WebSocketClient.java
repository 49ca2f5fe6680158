/*
 * Keeps one app-wide WebSocket for room chat messages. connect builds an OkHttp client on first
 * use, stores the caller's listener and opens a socket whose events go through an internal
 * listener. That listener records the open socket, retries failed connections up to ten times and
 * forwards events to the caller. The send methods wrap text or a type code in a room message as
 * JSON and return false until onOpen has stored a socket.
 */
package app.network;

import android.util.Log;

import app.util.LogUtils;

import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.mode.LivingChatRoomMessageMode;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClient {

    private static final class SingletonHolder {
        private static WebSocketClient INSTANCE = new WebSocketClient();

        private static WebSocketClient getInstance() {
            return INSTANCE;
        }
    }

    public static WebSocketClient getInstance() {
        return SingletonHolder.getInstance();
    }


    private static final String TAG = "h";
    /**
     * Set only in onOpen, so sends fail until the first connection opens.
     */
    private WebSocket socket;
    private OkHttpClient client;
    private WebSocketListener listener;
    private Request request;
    /**
     * Counts back-to-back failed attempts and is reset to zero on each successful open.
     */
    private int reconnectCount = 0;

    private WebSocketClient() {
    }

    /**
     * The same internal listener is given to every connection attempt, so reconnects keep the same
     * forwarding and counting.
     */
    private WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // The live socket is stored before the caller is notified, so the caller can already
            // send from its own onOpen.
            socket = webSocket;
            reconnectCount = 0;
            LogUtils.logInfo(TAG, "onOpen ================================= success");
            if (listener != null) {
                listener.onOpen(webSocket, response);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // Example: ten failures in a row trigger ten reconnects, and the eleventh reaches the
            // caller's onFailure, which therefore sees only the final failure.
            if (client != null && request != null && reconnectCount < 10) {
                reconnectCount++;
                // Reuses the same request and internal listener, with no delay between attempts.
                client.newWebSocket(request, socketListener);
            } else if (listener != null) {
                listener.onFailure(webSocket, t, response);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            if (listener != null) {
                listener.onMessage(webSocket, text);
            }
            LogUtils.logInfo(TAG, "onOpen onMessage=================================");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            if (listener != null) {
                listener.onMessage(webSocket, bytes);
            }
            LogUtils.logInfo(TAG, "onOpen onMessage=================================");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            if (listener != null) {
                listener.onClosing(webSocket, code, reason);
            }
            LogUtils.logInfo(TAG, "onOpen onClosing=================================");
        }
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            if (listener != null) {
                listener.onClosed(webSocket, code, reason);
            }
            LogUtils.logInfo(TAG, "onOpen onClosed=================================");
        }

    };

    /**
     * Calling again replaces the caller's listener and URL but reuses the client built on the
     * first call.
     */
    public void connect(String url, WebSocketListener listener) {
        if (client == null) {
            client = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
        }
        this.listener = listener;
        request = new Request.Builder().url(url).build();
        client.newWebSocket(request, socketListener);
    }

    public void disconnect() {
        if (socket == null) {
            return;
        }
        LogUtils.logInfo(TAG, "disConenectService==========================================");
        // 1000 is the WebSocket normal-closure code; the closing and closed events then reach the
        // caller's listener.
        socket.close(1000,null);
    }


    /**
     * Enter and exit messages differ only in the type code passed to ChatMessageBody. The result
     * is false when no socket is open or when OkHttp refuses to queue the message, for example
     * because the socket is closing.
     */
    public boolean sendEnterRoomMessage(String roomId) {
        if (socket == null) return false;
        LivingChatRoomMessageMode mode = new LivingChatRoomMessageMode(new ChatMessageBody(5).toJson(), roomId);
        String msg = mode.toJson();
        Log.i(TAG, "发送的消息:" + msg);
        boolean isSuccess = socket.send(msg);
        Log.i(TAG, "isSuccess" + isSuccess);
        return isSuccess;
    }

    /**
     * Same wrapping as the enter message, but the body carries the chat text.
     */
    public boolean sendChatMessage(String message, String roomId) {
        if (socket == null) return false;
        LivingChatRoomMessageMode mode = new LivingChatRoomMessageMode(new ChatMessageBody(message).toJson(), roomId);
        String msg = mode.toJson();
        Log.i(TAG, "发送的消息:" + msg);
        boolean isSuccess = socket.send(msg);
        Log.i(TAG, "isSuccess" + isSuccess);
        return isSuccess;
    }
    public boolean sendExitRoomMessage(String roomId) {
        if (socket == null) return false;
        LivingChatRoomMessageMode mode = new LivingChatRoomMessageMode(new ChatMessageBody(6).toJson(), roomId);
        String msg = mode.toJson();
        Log.i(TAG, "发送的消息:" + msg);
        boolean isSuccess = socket.send(msg);
        Log.i(TAG, "isSuccess" + isSuccess);
        return isSuccess;
    }

}
