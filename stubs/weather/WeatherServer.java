// Replacement for Open-Meteo's forecast call: java stubs/weather/WeatherServer.java PORT FILE.
// FILE is a CSV of "lat,lon,temperatureC,humidity,windKmh"; /v1/forecast answers with the one
// nearest to its latitude and longitude, or 400 without them.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {

	public static void main(String[] args) throws Exception {
		List<double[]> observations = new ArrayList<>();
		for (String line : Files.readAllLines(Path.of(args[1])))
			if (!line.startsWith("lat"))
				observations.add(Arrays.stream(line.split(",")).mapToDouble(Double::parseDouble).toArray());
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/v1/forecast", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
				query.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=", ""));
			try {
				double lat = Double.parseDouble(query.get("latitude")), lon = Double.parseDouble(query.get("longitude"));
				double[] nearest = observations.get(0);
				for (double[] o : observations)
					if (distance(o, lat, lon) < distance(nearest, lat, lon))
						nearest = o;
				byte[] body = ("{\"current\":{\"temperature_2m\":" + nearest[2] + ",\"relative_humidity_2m\":" + Math.round(nearest[3])
						+ ",\"wind_speed_10m\":" + nearest[4] + "}}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} catch (NullPointerException | NumberFormatException e) {
				exchange.sendResponseHeaders(400, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("Listening on port " + server.getAddress().getPort());
	}

	// squared, where a degree of longitude shrinks with the cosine of the latitude
	static double distance(double[] observation, double lat, double lon) {
		double dx = (observation[1] - lon) * Math.cos(Math.toRadians(lat)), dy = observation[0] - lat;
		return dx * dx + dy * dy;
	}
}
