/*
 * Runs RJDGDGuidanceMaker in a child JVM, as its users do. Given a file path it writes a
 * tab-separated guidance table to that file. With --all it prints a longer table to its output
 * that includes entries the default leaves out. A directory argument yields an error line and
 * usage.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The guidance maker job, run as its user runs it.
 */
public class RJDGDGuidanceMakerTest {

	/**
	 * Starts the maker with this JVM's class path, stderr merged into stdout. It returns the
	 * output only; the exit code is not checked.
	 */
	static String run(String... args) throws Exception {
		String[] cmd = new String[args.length + 4];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = "RJDGDGuidanceMaker";
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		p.waitFor();
		return out;
	}

	@Test
	public void writesTableToFileAndAllAddsEmptyEntries() throws Exception {
		File f = File.createTempFile("guidance", ".txt");
		run(f.getPath());
		String table = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		assertTrue(table.contains("$LDEV Guard\t$COLOR_BACK_PANEL\t*\t$192,192,192"));
		assertFalse(table.contains("SETTING_DLG_RESAZABLE"));
		String all = run("--all");
		assertTrue(all.contains("SETTING_DLG_RESAZABLE"));
		// The --all table must have more lines than the one written to the file.
		assertTrue(all.split("\n").length > table.split("\n").length);
	}

	@Test
	public void directoryArgumentPrintsErrorAndUsage() throws Exception {
		String out = run(System.getProperty("java.io.tmpdir"));
		assertTrue(out.contains("Illegal Argument"));
		assertTrue(out.contains("Usage : java RJDGDGuidanceMaker"));
	}
}
