/*
 * Runs the pattern file operator against an SVPServer that is started once on a free loopback
 * port, with user.home pointed at a temporary directory so the settings file and .gad files land
 * there. Before each test the server's files, statuses and lock user are reset. Each test then
 * opens a window through RJDGDStartupFileOperator after parsing command line strings and loading
 * settings, and the window is closed afterwards. Some tests start the operator in a child JVM to
 * check exit codes and usage text. Others check download and upload of .gad files, which are a
 * 16-byte header beginning with the little-endian serial number followed by 32×256 guard bytes,
 * and check that polling stops when the lock user or console status changes.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sanproject.server.SVPServer;

/**
 * The pattern file operator's jobs, joined as RJDGDStartupFileOperator joins them, against the
 * SVP stand-in on a free loopback port.
 */
public class RJDGDFileOperatorTest extends RJDGDTestSupport {
	/**
	 * Shared across the class: the temporary home, the server, and the rmi URL that every open()
	 * and child run passes as --registory.
	 */
	static File home;
	static SVPServer svp;
	static String url;
	/**
	 * Set by open() and used by close(); frame stays null for tests that never open a window.
	 */
	RJDGDJWSDataControler ctl;
	JFrame frame;

	@BeforeClass
	public static void startServer() throws Exception {
		// Setting user.home here, and passing -Duser.home to child JVMs, keeps the settings file
		// of every run in this directory.
		home = Files.createTempDirectory("fohome").toFile();
		System.setProperty("user.home", home.getPath());
		// Binding port 0 lets the system pick a free port. Its number is read and the socket
		// released so the server can bind it.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = s.getLocalPort();
		s.close();
		svp = new SVPServer();
		svp.start(port, "RmiObj");
		url = "rmi://localhost:" + port + "/RmiObj";
	}

	@Before
	public void resetServer() {
		svp.m_mapFiles.clear();
		// Each test starts with the single pattern PAT01, so open() waits for one list entry.
		svp.m_mapFiles.put("PAT01", guard((byte)0x80));
		svp.m_mapStatus.clear();
		svp.m_mapStatus.put(SVPServer.KIND_CONSOLE, 0x10);
		svp.m_strLockUser = "user";
	}

	@After
	public void close() {
		if (frame != null) {
			RJDGDStartupFileOperator.closeWindow(frame, ctl);
		}
	}

	/**
	 * A 32×256 guard array that is zero except at [0][5] and [31][255]. In a downloaded file these
	 * two cells are offset 16+5 and the last byte.
	 */
	static byte[][] guard(byte b) {
		byte[][] g = new byte[32][256];
		g[0][5] = b;
		g[31][255] = b;
		return g;
	}

	/**
	 * Parsing must accept the arguments before loadSettings and openWindow. A polling interval of
	 * 1 keeps the polling tests short. The wait ends once the list shows as many names as the
	 * server holds.
	 */
	void open() throws Exception {
		ctl = new RJDGDJWSDataControler();
		assertTrue(ctl.parseCommandlineStrings(new String[] {
			"--registory", url, "--lock_user", "user", "--polling_interval", "1" }));
		ctl.loadSettings();
		frame = RJDGDStartupFileOperator.openWindow(ctl);
		waitFor(() -> list() != null && list().getModel().getSize() == svp.m_mapFiles.size());
	}

	RJDGDFOGuardFileList list() {
		return find(frame.getContentPane(), RJDGDFOGuardFileList.class);
	}

	/**
	 * Starts the operator in a new JVM with this class path and home, with stderr merged into
	 * stdout. It returns "exit code:output", such as "1:Illegal Argument : [--unknown]...".
	 */
	static String run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "RJDGDStartupFileOperator"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		return p.waitFor() + ":" + out;
	}

	@Test
	public void helpAndBadArgumentsPrintUsage() throws Exception {
		String help = run("--help");
		assertTrue(help.startsWith("0:"));
		assertTrue(help.contains("--lock_user <user name>"));
		String bad = run("--registory", url, "--lock_user", "user", "--unknown");
		assertTrue(bad.startsWith("1:"));
		assertTrue(bad.contains("Illegal Argument : [--unknown]"));
		// --lock_user with no value after it also exits with 1 and prints usage.
		String missing = run("--registory", url, "--lock_user");
		assertTrue(missing.startsWith("1:") && missing.contains("Usage"));
	}

	@Test
	public void parsingRules() throws Exception {
		RJDGDJWSDataControler c = new RJDGDJWSDataControler();
		// Refused: a registry without a lock user, a polling interval of "5s" that is not a
		// number, and an option where a value is expected.
		assertFalse(c.parseCommandlineStrings(new String[] { "--registory", url }));
		assertFalse(c.parseCommandlineStrings(new String[] { "--lock_user", "u", "--polling_interval", "5s" }));
		assertFalse(c.parseCommandlineStrings(new String[] { "--lock_user", "--registory" }));
		// A fresh controler, so no value kept from the earlier parses counts.
		c = new RJDGDJWSDataControler();
		// With --debug, a connection address alone is refused; user and password must come too.
		assertFalse(c.parseCommandlineStrings(new String[] { "--debug", "--connection_address", "localhost" }));
		assertTrue(c.parseCommandlineStrings(new String[] { "--debug", "--connection_address", "localhost",
			"--connection_user", "u", "--connection_password", "p" }));
	}

	@Test
	public void startGoesOnWithoutMessageTables() throws Exception {
		// The test passes if the constructor returns without throwing when the loader yields no
		// message tables.
		new RJDGDJWSMessageManager(tables -> null, null);
	}

	@Test
	public void logStreamsCopyLineBreaks() throws Exception {
		String sep = System.lineSeparator();
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream outCopy = new ByteArrayOutputStream();
		ByteArrayOutputStream errCopy = new ByteArrayOutputStream();
		PrintStream[] streams;
		try {
			System.setOut(new PrintStream(outCopy, true));
			System.setErr(new PrintStream(errCopy, true));
			// The streams are made while System.out and System.err point at the copies, because
			// each echoes what it is given to the stream in effect when it was made. The finally
			// block puts the real streams back even if construction fails.
			streams = new PrintStream[] { new RJDGDFOPrintOutStream(new ByteArrayOutputStream()),
				new RJDGDFOPrintErrStream(new ByteArrayOutputStream()) };
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		for (PrintStream s : streams) {
			s.print("a");
			s.println();
			s.print("b");
			s.println();
			s.flush();
		}
		// Each println is copied as the platform line separator, giving "a", separator, "b",
		// separator.
		assertEquals("a" + sep + "b" + sep, outCopy.toString());
		assertEquals("a" + sep + "b" + sep, errCopy.toString());
	}

	@Test
	public void startListsPatternsAndStartsPolling() throws Exception {
		// Without the settings file the run counts as a first run, so the frame keeps its packed
		// size.
		new File(home, ".ldevguardjws").delete();
		open();
		assertEquals(frame.getPreferredSize(), frame.getSize());	// first run: the packed size
		assertEquals("PAT01", list().getModel().getElementAt(0));
		// Polling has started once the operator status carries both 0x30 bits.
		waitFor(() -> (svp.status(SVPServer.KIND_OPERATOR) & 0x30) == 0x30);
	}

	@Test
	public void downloadWritesSerialAndGuardAndAsksBeforeOverwrite() throws Exception {
		open();
		final RJDGDFODownloadPanel panel = find(frame.getContentPane(), RJDGDFODownloadPanel.class);
		// With nothing selected, the download writes nothing, and after the event queue drains the
		// tabs are enabled again.
		SwingUtilities.invokeAndWait(() -> list().clearSelection());
		panel.downloadGuardFile(new File(home, "none.gad"));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(find(frame.getContentPane(), JTabbedPane.class).isEnabled());
		SwingUtilities.invokeAndWait(() -> list().setSelectedIndex(0));
		File gad = new File(home, "PAT01.gad");
		panel.downloadGuardFile(gad);
		byte[] b = Files.readAllBytes(gad.toPath());
		// 16 header bytes plus 32×256 = 8192 guard bytes gives 8208 bytes. The first four header
		// bytes read little-endian give the serial 12345.
		assertEquals(16 + 32 * 256, b.length);
		assertEquals(12345, (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24);
		assertEquals((byte)0x80, b[16 + 5]);
		assertEquals((byte)0x80, b[b.length - 1]);

		// The server now holds different data, so downloading to the existing file asks before
		// overwriting. The download runs on its own thread because that question is modal.
		svp.m_mapFiles.put("PAT01", guard((byte)0x82));
		Thread t = new Thread(() -> panel.downloadGuardFile(gad));
		t.start();
		waitFor(() -> answer("No"));
		t.join(5000);
		// Answering "No" leaves the old file, so offset 21 still holds 0x80 and not 0x82.
		assertEquals((byte)0x80, Files.readAllBytes(gad.toPath())[16 + 5]);
	}

	/** Presses the button of the question dialog that is showing. */
	static boolean answer(String text) throws Exception {
		// Looks through the showing windows for a yes/no option pane and clicks the button with
		// the given text. It returns false when none is up yet, so waitFor keeps polling.
		for (Window w : Window.getWindows()) {
			JOptionPane pane = w.isShowing() && w instanceof Container ? find((Container)w, JOptionPane.class) : null;
			if (pane != null && pane.getOptionType() == JOptionPane.YES_NO_OPTION) {
				for (AbstractButton b : buttons(pane)) {
					if (text.equals(b.getText())) {
						SwingUtilities.invokeAndWait(() -> b.doClick());
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Writes a .gad file holding only the low two serial bytes, so 12345 (0x3039) becomes 0x39 and
	 * 0x30. When the file is long enough, offset 16+256+3, which is guard cell [1][3], is set to
	 * 0x81.
	 */
	static File gad(String name, int serial, int length) throws Exception {
		File f = new File(home, name);
		byte[] b = new byte[length];
		b[0] = (byte)serial;
		b[1] = (byte)(serial >> 8);
		if (length > 16 + 256 + 3) {
			b[16 + 256 + 3] = (byte)0x81;
		}
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
		return f;
	}

	@Test
	public void uploadStoresPatternAndListShowsIt() throws Exception {
		open();
		RJDGDFOUploadPanel panel = find(frame.getContentPane(), RJDGDFOUploadPanel.class);
		panel.uploadGuardFile(gad("NEWPAT.gad", 12345, 16 + 32 * 256));
		// The upload stores the pattern under the file name without ".gad", with cell [1][3]
		// intact, and the list grows to two after the next poll.
		assertEquals((byte)0x81, svp.m_mapFiles.get("NEWPAT")[1][3]);
		assertTrue(ctl.isFileUploaded());
		waitFor(() -> list().getModel().getSize() == 2);

		// Serial 999 does not match the 12345 of the downloaded file, and the pattern is not
		// stored.
		panel.uploadGuardFile(gad("OTHER.gad", 999, 16 + 32 * 256));
		assertFalse(svp.m_mapFiles.containsKey("OTHER"));
	}

	@Test
	public void uploadFileChecks() throws Exception {
		try {
			// Error codes: 6528 for a file that cannot be read, 6529 for a 100-byte file shorter
			// than 8208. A full-length file gives back its serial.
			RJDGDFOUploadPanel.readGuardFile(new File(home, "missing.gad"));
			fail();
		} catch (RJDGDException e) {
			assertEquals(6528, e.getCode());
		}
		try {
			RJDGDFOUploadPanel.readGuardFile(gad("short.gad", 12345, 100));
			fail();
		} catch (RJDGDException e) {
			assertEquals(6529, e.getCode());
		}
		assertEquals(12345, RJDGDFOUploadPanel.readGuardFile(gad("ok.gad", 12345, 16 + 32 * 256)).nDKCSerialNumber);
	}

	@Test
	public void pollingStopsOnOtherLockUserAndDisablesTabs() throws Exception {
		open();
		// Once the server reports another lock user, polling stops, and the operator status goes
		// negative while keeping its own 0x30 bits.
		svp.m_strLockUser = "someone";
		waitFor(() -> svp.status(SVPServer.KIND_OPERATOR) < 0);
		assertEquals(0x30, svp.status(SVPServer.KIND_OPERATOR) & 0x30);	// its own bits, not the console's
		waitFor(() -> !find(frame.getContentPane(), JTabbedPane.class).isEnabled());
	}

	@Test
	public void pollingStopsWhenHostConsoleIsNotRunning() throws Exception {
		open();
		// A console status of 0 makes the operator status take bit 0x8000 and disables the tabs.
		svp.m_mapStatus.put(SVPServer.KIND_CONSOLE, 0);
		waitFor(() -> (svp.status(SVPServer.KIND_OPERATOR) & 0x8000) != 0);
		waitFor(() -> !find(frame.getContentPane(), JTabbedPane.class).isEnabled());
	}

	@Test
	public void pollingStopsWhenHostConsoleTimesOut() throws Exception {
		open();
		// This console status value must bring up a message pane that says "timed out".
		svp.m_mapStatus.put(SVPServer.KIND_CONSOLE, 0x80010000);
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() ? find((Container)w, JOptionPane.class) : null;
				if (pane != null && String.valueOf(pane.getMessage()).contains("timed out")) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void closeSavesWindowPositionAndTellsServer() throws Exception {
		open();
		// Closing writes the window size but not the registry argument to .ldevguardjws and sets
		// bit 0x8000 of the operator status. Clearing frame keeps close() from closing it a second
		// time.
		RJDGDStartupFileOperator.closeWindow(frame, ctl);
		frame = null;
		String props = new String(Files.readAllBytes(new File(home, ".ldevguardjws").toPath()), "UTF-8");
		assertTrue(props.contains("window_size_w="));
		assertFalse(props.contains("registory"));
		assertTrue((svp.status(SVPServer.KIND_OPERATOR) & 0x8000) != 0);
	}
}
