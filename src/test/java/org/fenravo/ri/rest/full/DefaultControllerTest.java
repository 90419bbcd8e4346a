/*
 * Starts the whole application on a random port and checks the JSON that real HTTP calls under
 * /default return. Bodies are compared as exact strings, so key order and spacing matter. All
 * tests share one injected client, and none depends on another.
 */
package org.fenravo.ri.rest.full;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
public class DefaultControllerTest {
	@Autowired
	private TestRestTemplate rest;

	@Test
	public void defaultGivesFixedBody() {
		assertEquals("{\"key_Default\":\"value_Default\"}", rest.getForObject("/default", String.class));
	}

	@Test
	public void numberIsEchoedInKeys() {
		assertEquals("{\"key1_7\":\"value1\",\"key2_7\":\"value2\",\"key3_7\":\"value3\"}",
				rest.getForObject("/default/7", String.class));
	}

	@Test
	public void segmentIsEscapedAsJson() {
		// The value is passed as a URI variable, so the quote and brace are percent-encoded
		// instead of being read as template syntax.
		ResponseEntity<String> response = rest.getForEntity("/default/{number}", String.class, "a\"b}");
		assertTrue(MediaType.APPLICATION_JSON.isCompatibleWith(response.getHeaders().getContentType()));
		// The decoded segment appears in each key with only the quote escaped, giving key1_a\"b}.
		assertEquals("{\"key1_a\\\"b}\":\"value1\",\"key2_a\\\"b}\":\"value2\",\"key3_a\\\"b}\":\"value3\"}",
				response.getBody());
	}
}
