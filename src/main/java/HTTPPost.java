/*
 * Provides one lazily created instance that POSTs the app's SMID to a fixed server and returns a
 * response header. Bowling compares that header with "Yes" to decide whether ads are on.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import obsatra.ConfigValue;

public class HTTPPost {

	private static HTTPPost instance;
	private String url = "http://www.adserver.example/vAppAdsController";

	public static HTTPPost instanse() {
		if (instance == null) {
			instance = new HTTPPost();
		}
		return instance;
	}

	/**
	 * Returns null when the header is absent; an IOException still reaches the caller after the
	 * finally block closes each stream and the connection that was opened.
	 */
	public String HttpByPost() throws IOException {
		HttpConnection connection = null;
		OutputStream outputstream = null;
		InputStream inputstream = null;

		try {
			connection = (HttpConnection) Connector.open(url);

			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("smAppId", ConfigValue.SmId);
			connection.setRequestProperty("RequestCode", "get");
			outputstream = connection.openOutputStream();

			StringBuffer buffer = new StringBuffer();
			inputstream = connection.openDataInputStream();
			int i = -1;

			// The body is read to end of stream before the header is taken.
			while ((i = inputstream.read()) != -1)
				buffer.append((char) i);

			// The server reports through this header whether ads are enabled
			return connection.getHeaderField("VservAppAdsEnabled");

		} finally {

			if (inputstream != null)
				inputstream.close();
			if (outputstream != null)
				outputstream.close();
			if (connection != null)
				connection.close();
		}
	}
}
