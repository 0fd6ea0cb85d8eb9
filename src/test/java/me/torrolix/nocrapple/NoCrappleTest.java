package me.torrolix.nocrapple;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.StandInServer;

public class NoCrappleTest
{
	private static final String START = "permission crappledrop.bypass\npermission crappledrop.bypass.others\n";
	// The console's output, less colours and message prefix
	private static String run(String lines) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream transcript = new ByteArrayOutputStream();
		// main's Scanner reads these lines; with an empty string its loop ends at once, so only
		// the enable output is left.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(transcript, true, "UTF-8"));
		StandInServer.main(null);
		System.setOut(out);
		// The regex removes each section sign with the character after it, and removes the whole
		// prefix. At the prefix's 'N', the first alternative fails and the second matches the
		// prefix with its own colour code and the two chevrons.
		return transcript.toString("UTF-8").replaceAll("\u00A7.|NoCrapple\u00A7. \u00BB\u00BB  ", "");
	}
	@Test
	public void startRegistersTheCheckedNodes() throws Exception
	{
		assertEquals(START, run(""));
	}
	@Test
	public void dropKeepsPlainGoldenApples() throws Exception
	{
		assertEquals(START + "[Bob] Please dont drop Golden Apples\nkept GOLDEN_APPLE:0\ndropped GOLDEN_APPLE:1\ndropped APPLE:0\n",
				run("join Bob\ndrop Bob GOLDEN_APPLE\ndrop Bob GOLDEN_APPLE:1\ndrop Bob APPLE"));
	}
	@Test
	public void deathRemovesPlainGoldenApplesUnlessBypassed() throws Exception
	{
		assertEquals(START + "drops [APPLE:0, GOLDEN_APPLE:1]\n[Alice] Enabled bypass for Alice\ndropped GOLDEN_APPLE:0\ndrops [GOLDEN_APPLE:0]\n",
				run("join Alice op\ndie Alice GOLDEN_APPLE APPLE GOLDEN_APPLE:1\nas Alice cbypass\ndrop Alice GOLDEN_APPLE\ndie Alice GOLDEN_APPLE"));
	}
	@Test
	public void bypassTogglesForSelfAndOthers() throws Exception
	{
		assertEquals(START + "[Alice] Enabled bypass for Alice\n[Alice] Disabled bypass for Alice\n[Alice] Enabled bypass for Bob\n[Bob] Crapple Bypass enabled by Alice\n",
				run("join Alice op\njoin Bob\nas Alice crapplebypass\nas Alice cbypass\nas Alice cbypass Bob"));
	}
	@Test
	public void bypassRefusalsAndFallbacks() throws Exception
	{
		// Trace: Bob, not op, is refused. After the bypass node is added, "Nobody" matches no
		// player, so Bob's own bypass toggles. Naming Alice without the others node also toggles
		// Bob's. The console is refused outright.
		assertEquals(START + "[Bob] You dont have permission to enable the bypass\n[Bob] Enabled bypass for Bob\n[Bob] Disabled bypass for Bob\n[Bob] Enabled bypass for Bob\n[console] You must be a player to run this command\n",
				run("join Alice op\njoin Bob\nas Bob cbypass\nperm Bob crappledrop.bypass\nas Bob crapplebypass Nobody\nas Bob cbypass Bob\nas Bob cbypass Alice\ncbypass Bob"));
	}
}
