package sanproject.server;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sanproject.server.data.ChangeDataOneLine;
import sanproject.server.data.CheckRetObj;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDsetExtendedGuardFile;
import sanproject.server.data.DISKgetSubsystemInfo;
import sanproject.server.data.RmiControlObj;
import sanproject.server.data.RmiObj_03_03_00;

/**
 * Stand-in for the subsystem's service processor (SVP), which is not available here: an RMI
 * server on the loopback address only. It binds its RmiObj_03_03_00 under a name and an
 * RmiControlObj as "RMIControl" whose licence check always refuses (answers null). It holds in
 * memory the pattern files by name (loaded from the .gad files of a folder), the DKC serial
 * number, the user holding the lock and the file operator status words by kind; the message
 * tables are the text files NAME.txt of a data folder.
 *
 * Usage: SVPServer [--port N] [--name NAME] [--files DIR] [--data DIR] [--serial N]
 *                  [--lock_user USER] [--console_stopped]
 */
public class SVPServer implements RmiObj_03_03_00, RmiControlObj {
	/** answer code of an upload saved from another subsystem */
	public static final int ERR_SERIAL = 7445;
	public static final int KIND_CONSOLE = 16777216;
	public static final int KIND_OPERATOR = 33554432;

	public final Map<String, byte[][]> m_mapFiles = new TreeMap<String, byte[][]>();
	public final Map<Integer, Integer> m_mapStatus = new HashMap<Integer, Integer>();
	public volatile int m_nSerialNumber = 12345;
	public volatile String m_strLockUser = "user";
	public File m_fleData = new File("stubs/data");
	private Registry m_clsRegistry;

	public static void main(String[] args) throws Exception {
		SVPServer svp = new SVPServer();
		int port = 1099;
		String name = "RmiObj";
		svp.m_mapStatus.put(KIND_CONSOLE, 0x10);
		for (int i = 0; i < args.length; i++) {
			String a = args[i];
			if (a.equals("--console_stopped")) {
				svp.m_mapStatus.put(KIND_CONSOLE, 0);
			} else if (i + 1 >= args.length) {
				throw new IllegalArgumentException("missing value: " + a);
			} else if (a.equals("--port")) {
				port = Integer.parseInt(args[++i]);
			} else if (a.equals("--name")) {
				name = args[++i];
			} else if (a.equals("--files")) {
				svp.loadFiles(new File(args[++i]));
			} else if (a.equals("--data")) {
				svp.m_fleData = new File(args[++i]);
			} else if (a.equals("--serial")) {
				svp.m_nSerialNumber = Integer.parseInt(args[++i]);
			} else if (a.equals("--lock_user")) {
				svp.m_strLockUser = args[++i];
			} else {
				throw new IllegalArgumentException("unknown option: " + a);
			}
		}
		svp.start(port, name);
		System.out.println("SVP stand-in: rmi://localhost:" + port + "/" + name
			+ " serial=" + svp.m_nSerialNumber + " lock_user=" + svp.m_strLockUser
			+ " patterns=" + svp.m_mapFiles.keySet());
	}

	/**
	 * Loads every .gad file of the folder as a pattern named after the file.
	 */
	public void loadFiles(File dir) throws IOException {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String n = files[i].getName();
			byte[] b = Files.readAllBytes(files[i].toPath());
			if (n.endsWith(".gad") && b.length == 16 + 32 * 256) {
				byte[][] guard = new byte[32][256];
				for (int cu = 0; cu < 32; cu++) {
					System.arraycopy(b, 16 + cu * 256, guard[cu], 0, 256);
				}
				m_mapFiles.put(n.substring(0, n.length() - 4), guard);
			}
		}
	}

	/**
	 * Creates the registry on the port of the loopback address and binds this server.
	 */
	public synchronized void start(int port, String name) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		Loopback sf = new Loopback();
		m_clsRegistry = LocateRegistry.createRegistry(port, sf, sf);
		java.rmi.Remote stub = UnicastRemoteObject.exportObject(this, 0, sf, sf);
		m_clsRegistry.rebind(name, stub);
		m_clsRegistry.rebind("RMIControl", stub);
	}

	public synchronized void stop() throws Exception {
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(m_clsRegistry, true);
	}

	public synchronized int status(int kind) {
		Integer s = m_mapStatus.get(kind);
		return s == null ? 0 : s.intValue();
	}

	public ArrayList getDataChangeTable(ArrayList tableNames) {
		ArrayList<ChangeDataOneLine[]> ret = new ArrayList<ChangeDataOneLine[]>();
		for (Object name : tableNames) {
			List<ChangeDataOneLine> rows = new ArrayList<ChangeDataOneLine>();
			File f = new File(m_fleData, name + ".txt");
			try {
				for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
					if (!line.isEmpty() && !line.startsWith("#")) {
						rows.add(new ChangeDataOneLine(line));
					}
				}
			} catch (IOException e) {
				System.out.println("SVP stand-in: no table " + f);
			}
			ret.add(rows.toArray(new ChangeDataOneLine[0]));
		}
		return ret;
	}

	public synchronized String[] getGuardFileList() {
		return m_mapFiles.keySet().toArray(new String[0]);
	}

	public synchronized DGDgetGuardFile getGuardFile(String name) {
		DGDgetGuardFile ret = new DGDgetGuardFile();
		ret.name = name;
		byte[][] guard = m_mapFiles.get(name);
		if (guard == null) {
			ret.error = sanproject.client.data.RJDataControl.ERR_NO_FILE;
		} else {
			ret.guard = guard;
		}
		return ret;
	}

	public synchronized DGDgetGuardFile setDGDUploadFile(DGDsetExtendedGuardFile file) {
		DGDgetGuardFile ret = new DGDgetGuardFile();
		ret.name = file.name;
		ret.guard = file.guard;
		if (file.nDKCSerialNumber != m_nSerialNumber) {
			ret.error = ERR_SERIAL;
		} else {
			m_mapFiles.put(file.name, file.guard);
			m_mapStatus.put(KIND_OPERATOR, status(KIND_OPERATOR) | 0x200);
		}
		return ret;
	}

	public DISKgetSubsystemInfo getSubsystemInfo() {
		DISKgetSubsystemInfo ret = new DISKgetSubsystemInfo();
		ret.nDKCSerialNumber = m_nSerialNumber;
		return ret;
	}

	public int getDGDFOStatus(int kind) {
		return status(kind);
	}

	public synchronized void setDGDFOStatus(int kind, int value) {
		System.out.println("SVP stand-in: status " + kind + " = 0x" + Integer.toHexString(value));
		m_mapStatus.put(kind, value);
	}

	public String getSetStatusEx() {
		return m_strLockUser;
	}

	public void operationLogWrite(ArrayList lines) {
		for (Object line : lines) {
			System.out.println("SVP stand-in: operation log: " + line);
		}
	}

	public void logOff() {
		System.out.println("SVP stand-in: log off");
	}

	/**
	 * No licence is held here: every check is refused.
	 */
	public CheckRetObj checkLicenseEx(String user, String password, int a, int b, int timeout, String option) {
		System.out.println("SVP stand-in: licence check for " + user + " refused");
		return null;
	}

	/** Sockets on the loopback address only. */
	static class Loopback implements RMIServerSocketFactory, RMIClientSocketFactory, Serializable {
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		}

		public Socket createSocket(String host, int port) throws IOException {
			return new Socket(InetAddress.getLoopbackAddress(), port);
		}

		public boolean equals(Object o) {
			return o instanceof Loopback;
		}

		public int hashCode() {
			return 1;
		}
	}
}
