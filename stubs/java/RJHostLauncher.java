import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import sanproject.client.data.RJDataControl;

/**
 * Stand-in for the storage-management host program, which is not available here: it does the
 * host's part for one child panel and no more. It makes the stand-in RJDataControl, an applet
 * whose stub answers the applet parameters given as KEY=VALUE, a frame holding the applet, the
 * child panel class named first on the command line made with the controller, showPanel(true),
 * and rmvObj() when the frame closes.
 *
 * Usage: RJHostLauncher PANELCLASS [KEY=VALUE ...]
 */
public class RJHostLauncher {
	public static void main(String[] args) throws Exception {
		final JFrame frame = open(args);
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	/**
	 * Shows the panel as the host shows it; the frame's panel is then its only child panel.
	 */
	public static JFrame open(String[] args) throws Exception {
		final Map<String, String> params = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		RJDataControl ctl = new RJDataControl();
		Applet applet = new Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return getCodeBase();
			}

			public URL getCodeBase() {
				return ctl.getHostPath();
			}

			public String getParameter(String name) {
				return params.get(name);
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		applet.setLayout(new BorderLayout());
		final RJMfChildPanel panel = (RJMfChildPanel)Class.forName(args[0])
			.getConstructor(RJDataControl.class).newInstance(ctl);
		applet.add((JPanel)panel, BorderLayout.CENTER);
		JFrame frame = new JFrame("Host stand-in: " + args[0]);
		frame.getContentPane().add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				panel.rmvObj();
			}
		});
		frame.setSize(1000, 700);
		frame.setVisible(true);
		panel.showPanel(true);
		frame.validate();
		return frame;
	}
}
