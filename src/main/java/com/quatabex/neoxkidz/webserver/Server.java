package com.quatabex.neoxkidz.webserver;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;

/**
 * Local web server that serves the app's assets: a GET of /path answers the asset at "path", or
 * 404 when there is none. Log lines reach the handler as the "msg" string of a Message.
 */
public class Server extends Thread {

	private final Handler handler;
	private final AssetManager assetManager;
	private final ServerSocket serverSocket;

	public Server(String ip, int port, Handler handler, AssetManager assetManager) throws IOException {
		this.handler = handler;
		this.assetManager = assetManager;
		// Bound here, so a bind failure reaches the caller and stopServer always has a socket.
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(ip), port));
	}

	@Override
	public void run() {
		log("Listening on " + serverSocket.getLocalSocketAddress());
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				answer(socket);
			} catch (IOException e) {
				log("Server: " + e.getMessage());
			}
		}
		log("Server stopped");
	}

	/**
	 * Closes the listening socket and waits (up to a second) for run() to end, so that isAlive()
	 * is false once this returns.
	 */
	public void stopServer() {
		try {
			serverSocket.close();
			join(1000);
		} catch (IOException e) {
			log("Error closing server: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void answer(Socket socket) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		String requestLine = reader.readLine();
		if (requestLine == null) {
			return;
		}
		String line;
		while ((line = reader.readLine()) != null && !line.isEmpty()) {
			// the headers are not needed
		}
		// "GET /phaser/index.html?x=1 HTTP/1.1" gives the asset "phaser/index.html"
		String path = requestLine.split(" ")[1].split("\\?")[0].replaceFirst("^/", "");
		OutputStream out = socket.getOutputStream();
		try (InputStream asset = assetManager.open(path)) {
			byte[] body = readAll(asset);
			String type = URLConnection.guessContentTypeFromName(path);
			writeHead(out, "200 OK", type != null ? type : "application/octet-stream", body.length);
			out.write(body);
			log(requestLine + " 200");
		} catch (FileNotFoundException e) {
			byte[] body = "Not found".getBytes("UTF-8");
			writeHead(out, "404 Not Found", "text/plain", body.length);
			out.write(body);
			log(requestLine + " 404");
		}
		out.flush();
	}

	private static void writeHead(OutputStream out, String status, String type, int length) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("UTF-8"));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	private void log(String text) {
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("msg", text);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
