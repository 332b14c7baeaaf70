/*
 * Drives the LDEV Guard child panel in one JFrame, opened once for the whole class with output
 * level 3, memory check and row header switched on. Every test shares that frame and the static
 * model behind RJDGDDataManager, so a test that deletes a pattern changes what later tests see.
 * Helpers find buttons by action command and open modal dialogs with a click posted to the event
 * thread, then wait until the dialog shows. The tests cover input limits of the fields, header
 * sorting, the dialogs' OK enabling and closing, the error detail list after a failed apply, and
 * the effect of the startup parameters.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

import sanproject.client.data.RJDataControl;

/**
 * The LDEV Guard child panel's jobs, with the panel shown as the host stand-in shows it.
 */
public class RJDGDChildPanelTest extends RJDGDTestSupport {
	static JFrame host;

	@BeforeClass
	public static void openHost() throws Exception {
		// The first argument names the panel class to show. The others are the parameters that
		// appletParametersTakeEffect checks.
		host = RJHostLauncher.open(new String[] { "RJDGDTestPanel", "LDEVGUARD_OUTPUTLEVEL=3",
			"LDEVGUARD_ENABLE_MEMORYCHECK=ON", "LDEVGUARD_ENABLE_ROWHEADER=ON" });
	}

	/**
	 * Returns the first button in buttons(c) order whose action command matches, or null when none
	 * does.
	 */
	static AbstractButton button(Container c, String command) {
		for (AbstractButton b : buttons(c)) {
			if (command.equals(b.getActionCommand())) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Returns the first showing JDialog in Window.getWindows order, or null, so open() can poll it
	 * until the dialog appears.
	 */
	static JDialog showingDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog)w;
			}
		}
		return null;
	}

	/** Presses a panel button that opens a modal dialog, and waits for it. */
	static JDialog open(String command) throws Exception {
		final AbstractButton b = button(host.getContentPane(), command);
		// invokeLater rather than invokeAndWait, because doClick on a button that opens a modal
		// dialog does not return until the dialog closes, and waiting for it would block this
		// thread forever.
		SwingUtilities.invokeLater(() -> b.doClick());
		waitFor(() -> showingDialog() != null);
		// the dialog panel builds its layout in a later event
		SwingUtilities.invokeAndWait(() -> { });
		return showingDialog();
	}

	/**
	 * invokeAndWait makes the click and its listeners finish before the caller asserts. It is only
	 * for buttons that do not open a modal dialog.
	 */
	static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	@Test
	public void panelShowsTreeTablesAndLimitedFields() throws Exception {
		assertNotNull(find(host.getContentPane(), RJDGDTestTree.class));
		assertEquals(100, find(host.getContentPane(), RJDGDTestTable.class).getRowCount());
		assertEquals(10, find(host.getContentPane(), RJDGDTestDataSortTable.class).getRowCount());
		Document name = find(host.getContentPane(), RJDGDFilenameField.class).getDocument();
		// Each letter is inserted on its own so the document's limit applies per insert: ten
		// letters leave "ABCDEFGH", so the name field holds at most eight characters.
		for (char ch : "ABCDEFGHIJ".toCharArray()) {
			name.insertString(name.getLength(), String.valueOf(ch), null);
		}
		assertEquals("ABCDEFGH", name.getText(0, name.getLength()));
		Document number = find(host.getContentPane(), RJDGDNumericField.class).getDocument();
		// Letters are dropped and "1a2b34" leaves "123", so the numeric field takes digits only
		// and at most three of them.
		for (char ch : "1a2b34".toCharArray()) {
			number.insertString(number.getLength(), String.valueOf(ch), null);
		}
		assertEquals("123", number.getText(0, number.getLength()));
	}

	@Test
	public void headerClickSortsAndSecondClickReverses() throws Exception {
		final JTable table = find(host.getContentPane(), RJDGDTestDataSortTable.class);
		final JTableHeader header = table.getTableHeader();
		// A point 2 pixels inside the header rectangle of column 1, so the synthetic click always
		// lands on that column.
		final Point p = header.getHeaderRect(1).getLocation();
		Runnable click = () -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
			System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, p.x + 2, p.y + 2, 1, false, MouseEvent.BUTTON1));
		SwingUtilities.invokeAndWait(click);
		// After the first click, column 1 must be ascending by toString comparison. The second
		// click must turn it descending.
		for (int i = 1; i < table.getRowCount(); i++) {
			assertTrue(table.getValueAt(i - 1, 1).toString().compareTo(table.getValueAt(i, 1).toString()) <= 0);
		}
		SwingUtilities.invokeAndWait(click);
		for (int i = 1; i < table.getRowCount(); i++) {
			assertTrue(table.getValueAt(i - 1, 1).toString().compareTo(table.getValueAt(i, 1).toString()) >= 0);
		}
	}

	@Test
	public void testDialogOpensAndItsButtonsCloseIt() throws Exception {
		JDialog dialog = open("OPEN_DIALOG");
		assertTrue(dialog instanceof RJDGDBaseDialog);
		RJDGDTestDialogPanel panel = find(dialog.getContentPane(), RJDGDTestDialogPanel.class);
		click(panel.getClosableButtons()[1]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void patternNameDialogEnablesOkOnlyForNewNameAndEscapeCancels() throws Exception {
		JDialog dialog = open("m_btnOpenInputFilename");
		final RJDGDInputFilenamePanel panel = find(dialog.getContentPane(), RJDGDInputFilenamePanel.class);
		final AbstractButton ok = button(panel, "STRING_BTN_OK");
		String dkc = RJDGDDataManager.getDGDControler().getGuardPatternOfDkc().getName();
		// Refused names are empty, blanks only, the DKC pattern's name in lower case, an existing
		// pattern's name in lower case (so the check ignores case), and a 17-letter name.
		String[] refused = { "", "   ", dkc.toLowerCase(), "pattern01", "ABCDEFGHIJKLMNOPQ" };
		for (final String name : refused) {
			SwingUtilities.invokeAndWait(() -> panel.setFilename(name));
			assertFalse(name, ok.isEnabled());
		}
		SwingUtilities.invokeAndWait(() -> panel.setFilename("NEWPATTERN"));
		assertTrue(ok.isEnabled());
		final RJDGDFilenameField field = find(panel, RJDGDFilenameField.class);
		// Pressing Escape in the name field cancels the dialog without pressing a button.
		SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
			System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void errorDetailListsTheErrorsOfTheLastApply() throws Exception {
		JDialog dialog = open("m_btnOpenErrorDetail");
		assertEquals(0, find(dialog.getContentPane(), JTable.class).getRowCount());
		click(button(dialog.getContentPane(), "STRING_BTN_OK"));
		assertFalse(dialog.isShowing());

		RJDGDDataControl model = RJDGDDataManager.getDGDControler();
		RJDataControl ctl = RJDGDDataManager.getBaseControler();
		// Removing the first pattern's file from the controller and then deleting the pattern
		// makes the next apply fail on that one item.
		RJDGDGuardPattern gone = model.getGuardPattern()[0];
		ctl.m_mapFiles.remove(gone.getName());
		model.deleteGuardPattern(gone);
		model.applyStart();
		// applyStart returns before the apply ends, so the test polls until the model holds the
		// single error.
		waitFor(() -> model.getErrInfo().length == 1);
		dialog = open("m_btnOpenErrorDetail");
		JTable list = find(dialog.getContentPane(), RJDGDBaseTable.class);
		assertEquals(gone.getName(), list.getValueAt(0, 0));
		click(button(dialog.getContentPane(), "STRING_BTN_OK"));
	}

	@Test
	public void vtocDialogAcceptsOnlyARangeWithinTheMaximum() throws Exception {
		JDialog dialog = open("m_btnOpenVTOCEdit");
		final RJDGDInputVTOCAreaPanel panel = find(dialog.getContentPane(), RJDGDInputVTOCAreaPanel.class);
		AbstractButton ok = button(panel, "STRING_BTN_OK");
		// Each row is {end cylinder, end head, expected}, checked against a maximum of 99999. So
		// 10:0 and 0:1 pass, 0:0 is refused, head 15 is refused, and cylinder 100000 is over the
		// maximum.
		String[][] cases = { { "10", "0", "true" }, { "0", "1", "true" }, { "0", "0", "false" },
			{ "10", "15", "false" }, { "100000", "0", "false" } };
		for (final String[] c : cases) {
			// All three fields are set on the event thread before doInputCheck runs, so the check
			// sees one consistent case.
			SwingUtilities.invokeAndWait(() -> {
				panel.setFieldValue(RJDGDInputVTOCAreaPanel.FIELD_MAXCYLINDER, "99999");
				panel.setFieldValue(RJDGDInputVTOCAreaPanel.FIELD_ENDCYLINDER, c[0]);
				panel.setFieldValue(RJDGDInputVTOCAreaPanel.FIELD_ENDHEADER, c[1]);
			});
			assertEquals(c[0] + ":" + c[1], Boolean.valueOf(c[2]), Boolean.valueOf(panel.doInputCheck(null)));
		}
		click(button(panel, "STRING_BTN_CANCEL"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void appletParametersTakeEffect() throws Exception {
		assertEquals(3, RJDGDLogManager.getOutputLevel());
		final RJDataControl ctl = RJDGDDataManager.getBaseControler();
		waitFor(() -> {
			// The log list is filled from another thread, so it is locked while streamed. The
			// memory check parameter is what adds the "Memory [" line.
			synchronized (ctl.m_lstLog) {
				return ctl.m_lstLog.stream().anyMatch(l -> l.toString().contains("Memory ["));
			}
		});
		RJDGDTableScrollPane pane = (RJDGDTableScrollPane)SwingUtilities.getAncestorOfClass(
			RJDGDTableScrollPane.class, find(host.getContentPane(), RJDGDTestTable.class));
		JTable rows = (JTable)pane.getRowHeader().getView();
		assertTrue(rows instanceof RJDGDRowHeaderTable);
		assertEquals(100, rows.getRowCount());
		// The row header numbers rows from 1, so row 99 shows "100".
		assertEquals("100", rows.getValueAt(99, 0));

		// A fresh scroll pane over an empty model shows that the row header follows later row
		// count changes: 3 rows show "2" at index 1, and clearing the model leaves none.
		DefaultTableModel model = new DefaultTableModel(0, 1);
		rows = (JTable)new RJDGDTableScrollPane(new JTable(model)).getRowHeader().getView();
		model.setRowCount(3);
		assertEquals(3, rows.getRowCount());
		assertEquals("2", rows.getValueAt(1, 0));
		model.setRowCount(0);
		assertEquals(0, rows.getRowCount());
	}

	@Test
	public void baseModelSortOrderRules() throws Exception {
		RJDGDTestTableModel model = new RJDGDTestTableModel(new Object[] { "a", "b" });
		model.addRow(new Object[] { "x2", "1" });
		model.addRow(new Object[] { "x10", "3" });
		model.addRow(new Object[] { "x1", "2" });
		// Sorting is by plain string comparison: x2, x10, x1 becomes x1, x10, x2, not numeric
		// order.
		model.doSort(0);
		assertEquals("x1", model.getValueAt(0, 0));
		assertEquals("x2", model.getValueAt(2, 0));
		// A second doSort on the same column reverses the order.
		model.doSort(0);
		assertEquals("x2", model.getValueAt(0, 0));
		// Sorting a different column starts ascending again.
		model.doSort(1);
		assertEquals("1", model.getValueAt(0, 1));
	}
}
