// Stand-in for xUtils 2.x RequestParams: a body entity sent as is, else body parameters and files as a multipart/form-data body.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private HttpEntity bodyEntity;
	private final List<Object[]> bodyParams = new ArrayList<Object[]>();

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}

	/**
	 * The whole body is built in memory and is always multipart, even with no file; xUtils streams
	 * a MultipartEntity for files and sends string-only parameters URL-encoded as a form.
	 */
	public HttpEntity getEntity() throws IOException {
		if (bodyEntity != null || bodyParams.isEmpty()) {
			return bodyEntity;
		}
		String boundary = "----xutils" + System.nanoTime();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object[] param : bodyParams) {
			StringBuilder head = new StringBuilder("--").append(boundary)
					.append("\r\nContent-Disposition: form-data; name=\"").append(param[0]).append('"');
			if (param[1] instanceof File) {
				head.append("; filename=\"").append(((File) param[1]).getName()).append("\"\r\nContent-Type: application/octet-stream");
			}
			out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
			if (param[1] instanceof File) {
				out.write(Files.readAllBytes(((File) param[1]).toPath()));
			} else if (param[1] != null) {
				out.write(((String) param[1]).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		return entity;
	}
}
