/*
 * Serves fixed JSON bodies under /default through Spring MVC. Each GET handler returns an
 * anonymous View whose render method writes a hand-built JSON string straight to the response
 * writer and then flushes it. The plain handler writes a constant object, while the path-variable
 * handler escapes the segment and embeds it in three key names.
 */
package org.fenravo.ri.rest.full;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.fasterxml.jackson.core.io.JsonStringEncoder;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.View;

@Controller
@RequestMapping("/default")
public class DefaultController {
	@RequestMapping(method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public View getDefault() {
		return new View() {
			@Override
			public String getContentType() {
				return MediaType.APPLICATION_JSON_VALUE;
			}

			@Override
			public void render(Map<String, ?> model, HttpServletRequest request, HttpServletResponse response)
					throws Exception {
				String val = "{\"key_Default\":\"value_Default\"}";
				response.getWriter().write(val);
				// Flushing commits the status, headers and body before render returns.
				response.flushBuffer();
			}
		};
	}

	@RequestMapping(value = "/{number}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public View getDefault(@PathVariable("number") final String number) {
		return new View() {
			@Override
			public String getContentType() {
				return MediaType.APPLICATION_JSON_VALUE;
			}

			@Override
			public void render(Map<String, ?> model, HttpServletRequest request, HttpServletResponse response)
					throws Exception {
				// Escaping quotes, backslashes and control characters keeps the segment inside its
				// JSON string, so a"b becomes a\"b.
				String key = new String(JsonStringEncoder.getInstance().quoteAsString(number));
				// For number 7 the body is
				// {"key1_7":"value1","key2_7":"value2","key3_7":"value3"}.
				String val = new StringBuilder().append(String.format("{\"key1_%s\":\"value1\",", key))
						.append(String.format("\"key2_%s\":\"value2\",", key))
						.append(String.format("\"key3_%s\":\"value3\"}", key)).toString();
				response.setContentType(getContentType());
				response.getWriter().write(val);
				response.flushBuffer();
			}
		};
	}
}
