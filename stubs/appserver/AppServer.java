/*
 * Stand-in for the app server (Constant.SERVER_NAME), which can't be had: serves a folder of its
 * own under the server's path. filelist.php answers the names of the files in photosuits/F/ for
 * folder_name=F, new_api.php answers the app list (applist.json), any other path is a file.
 * The app reaches it through the HTTP proxy setting (http.proxyHost, http.proxyPort).
 * Run: java stubs/appserver/AppServer.java [port] [folder]
 */
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class AppServer {

	static final String BASE = "/cdg/appmanager/";

	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE, exchange -> {
			String path = exchange.getRequestURI().getPath().substring(BASE.length());
			byte[] body;
			if (path.equals("photosuits/filelist.php")) {
				Matcher folder = Pattern.compile("folder_name=([^&]*)").matcher(exchange.getRequestURI().getQuery());
				String[] names = folder.find() ? new File(root, "photosuits/" + folder.group(1)).list() : null;
				body = Arrays.stream(names == null ? new String[0] : names).sorted().map(name -> '"' + name + '"')
						.collect(Collectors.joining(",", "[", "]")).getBytes("UTF-8");
			} else {
				File file = new File(root, path.equals("new_api.php") ? "applist.json" : path);
				body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			if (body != null) {
				out.write(body);
			}
			out.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File root = new File(args.length > 1 ? args[1] : "stubs/appserver/www");
		start(port, root);
		System.out.println("App server on 127.0.0.1:" + port + ", serving " + root);
	}

}
