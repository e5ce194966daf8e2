/*
 * Tests that running Main on a temporary mod root writes one sprite definition file for each gfx
 * folder into the interface folder, and that Main.println prints each item on its own line. Each
 * test first creates files with touch; run then resets Main's static state, points user.dir at the
 * mod root and calls main.
 */
package tortaren.gfxmatcher;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	/**
	 * A fresh folder for each test, so a run sees only the files that test created.
	 */
	@Rule public TemporaryFolder mod = new TemporaryFolder();

	void touch(String path) throws Exception {
		File f = new File(mod.getRoot(), "gfx/" + path);
		f.getParentFile().mkdirs();
		f.createNewFile();
	}
	String[] run() throws Exception {
		File intface = new File(mod.getRoot(), "interface");
		intface.mkdir();
		// Set before main, which these tests expect to read the temporary folder as the mod root.
		System.setProperty("user.dir", mod.getRoot().getPath());
		// Static state is cleared so that a previous test's run cannot carry over into this one.
		Main.fw = null;
		Main.currentDestName = "";
		Main.main(new String[0]);
		return intface.list();
	}
	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(mod.getRoot(), "interface/" + name).toPath()));
	}

	@Test public void writesOneSpriteFileAFolder() throws Exception {
		for(String f : "flags/A.tga flags/B.dds flags/notes.txt top.dds".split(" ")) touch(f);
		// the subfolder is made amid the folder's textures, so that a listing seldom gives it first or last
		for(char c = 'a'; c < 'u'; c++) {
			touch("interface/" + c + ".dds");
			if(c == 'k') touch("interface/goals/g.dds");
		}
		// Each file name joins the folder path with underscores: flags gives SNRT_flags_.gfx and
		// gfx itself gives SNRT_.gfx.
		assertEquals(new HashSet<>(Arrays.asList("SNRT_.gfx", "SNRT_flags_.gfx", "SNRT_interface_.gfx", "SNRT_interface_goals_.gfx")), new HashSet<>(Arrays.asList(run())));
		// The exact expected text, with each newline turned into the platform separator before
		// comparing.
		assertEquals("spriteTypes = {\n\n\tspriteType = {\n\t\tname = \"GFX_top\"\n\t\ttexturefile = \"gfx/top.dds\"\n\t\t}\n\t\t\n}\n".replace("\n", System.lineSeparator()), read("SNRT_.gfx"));
		String flags = read("SNRT_flags_.gfx");
		assertTrue(flags.contains("\"GFX_A\"") && flags.contains("\"gfx/flags/A.tga\"") && flags.contains("\"GFX_B\"") && !flags.contains("notes"));
		String folder = read("SNRT_interface_.gfx");
		for(char c = 'a'; c < 'u'; c++) assertTrue("GFX_" + c, folder.contains("\"gfx/interface/" + c + ".dds\""));
	}

	@Test public void modWithoutGfxWritesNothing() throws Exception {
		// With no gfx folder, the interface folder stays empty.
		assertEquals(0, run().length);
	}

	@Test public void printlnPrintsItemsOneALine() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try { Main.println(new String[] {"a", "b"}); } finally { System.setOut(out); }
		assertEquals("a" + System.lineSeparator() + "b" + System.lineSeparator(), buffer.toString());
	}
}
