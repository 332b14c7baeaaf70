/*
 * Tests the guard-pattern model built through RJDGDApplyTest.model on an RJDataControl whose guard
 * array, file map, CU/LDEV data and upload list each test arranges. The DKC pattern is loaded from
 * the controller's guard array and the file patterns from its file map. Edits to either come back
 * from getApplyData as DGDsetLdevGuard for status changes, DGDsetVtocArea for VTOC ends and
 * DGDsetGuardFile for file writes and deletes. Further tests cover the copy, rename and delete
 * rules with their limit of 32 patterns, VTOC arithmetic, importing uploaded files, the tree,
 * device table and CU combo views, and the default sorter.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.Test;

import sanproject.client.data.RJDataCULDEV;
import sanproject.client.data.RJDataControl;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDsetGuardFile;
import sanproject.server.data.DGDsetLdevGuard;
import sanproject.server.data.DGDsetVtocArea;

/**
 * The guard-pattern model and its views, made and loaded as RJDGDComPanel makes and loads them.
 */
public class RJDGDGuardModelTest {
	static final byte RW = RJDGDGuardPatternCom.GUARD_RW;
	static final byte RO = RJDGDGuardPatternCom.GUARD_RO;
	static final byte INHIBIT = RJDGDGuardPatternCom.GUARD_INHIBIT;

	@Test
	public void loadingGivesDkcPatternSortedFilesAndNoMfVolumeErrorOnce() throws Exception {
		RJDataControl ctl = new RJDataControl();
		ctl.m_guard[0][12] = RW;				// an open volume: inhibited on load
		ctl.m_guard[0][1] = RO;
		// A LinkedHashMap copy puts "AAA" after the existing names, so finding it first in
		// getGuardNameList shows that the list is sorted by name and not kept in insertion order.
		ctl.m_mapFiles = new LinkedHashMap(ctl.m_mapFiles);
		ctl.m_mapFiles.put("AAA", new byte[32][256]);
		RJDGDDataControl m = RJDGDApplyTest.model(ctl);
		RJDGDGuardPattern dkc = m.getGuardPatternOfDkc();
		assertEquals(RW, dkc.getGuardStatus(0, 0));
		assertEquals(INHIBIT, dkc.getGuardStatus(0, 12));
		assertEquals("0:1", dkc.getLdevs(0)[1].getVtoc().getStart());
		assertEquals("AAA", m.getGuardNameList()[0]);
		// Two default patterns plus "AAA" give 3.
		assertEquals(3, m.getGuardPatternSize());

		// After an empty RJDataCULDEV is set, the first initStructure fails with 8112 and the next
		// one succeeds with no MF volume, so the error is raised only once.
		ctl.m_clsCULDEV = new RJDataCULDEV();
		try {
			m.initStructure();
			fail();
		} catch (RJDGDException e) {
			assertEquals(8112, e.getCode());
		}
		m.initStructure();
		assertFalse(((RJDGDGuardPatternOfDkc)m.getGuardPatternOfDkc()).hasMfVol());
	}

	@Test
	public void hostErrorKeepsItsPartAndCode() throws Exception {
		// getEndStatus is answered with [ERR_NO_FILE, 9207]: the first entry becomes the
		// exception's code and the second its position.
		RJDataControl failing = new RJDataControl() {
			public ArrayList getEndStatus() {
				return new ArrayList(Arrays.asList(new Integer(RJDataControl.ERR_NO_FILE), new Integer(9207)));
			}
		};
		try {
			RJDGDApplyTest.model(failing);
			fail();
		} catch (RJDGDException e) {
			assertEquals(9207, e.getPosition());
			assertEquals(RJDataControl.ERR_NO_FILE, e.getCode());
		}
	}

	@Test
	public void editingGivesTheApplyItems() throws Exception {
		RJDataControl ctl = new RJDataControl();
		ctl.m_guard[0][1] = RO;
		RJDGDDataControl m = RJDGDApplyTest.model(ctl);
		RJDGDGuardPattern dkc = m.getGuardPatternOfDkc();
		assertFalse(dkc.setGuardStatus(0, 12, RO));
		assertTrue(dkc.getLdevs(0)[1].canChgVtoc());
		// An end of (2, 3) is sent as 0x203, cylinder in the upper byte and head in the lower.
		// Being the only edit, it makes the single apply item.
		dkc.getLdevs(0)[1].getVtoc().setEnd(2, 3);
		assertFalse(((RJDGDGuardPatternCom)dkc).canChgAttribute());
		List items = m.getApplyData();
		assertEquals(1, items.size());
		DGDsetVtocArea[] va = (DGDsetVtocArea[])items.get(0);
		assertEquals(0x203, va[0].end);

		RJDGDGuardPattern file = m.getGuardPattern()[0];
		file.getLdevs(0);
		// The file must be loaded by getLdevs before it can be copied. A copy cannot take the
		// existing name PATTERN02.
		RJDGDGuardPattern copy = file.getCopy();
		assertFalse(copy.rename("PATTERN02"));
		assertTrue(copy.rename("NEWPAT"));
		assertTrue(m.addGuardPattern(copy));
		m.deleteGuardPattern(file);
		assertTrue(file.isDelete());
		// A deleted loaded pattern stays in the array flagged as deleted (3 entries) but no longer
		// counts (size 2). The unsaved copy leaves the array outright when deleted.
		assertEquals(3, m.getGuardPattern().length);
		assertEquals(2, m.getGuardPatternSize());
		m.deleteGuardPattern(copy);
		assertEquals(2, m.getGuardPattern().length);

		items = m.getApplyData();
		// Item 0 is still the VTOC change made above, so the delete of PATTERN01 comes second.
		DGDsetGuardFile del = (DGDsetGuardFile)items.get(1);
		assertEquals(RJDGDGuardPatternCom.FILE_DELETE, del.operation);
		assertEquals("PATTERN01", del.name);

		RJDGDGuardPattern other = m.getGuardPattern()[1];
		other.getLdevs(0);
		// Thirty-one copies added to the remaining patterns reach 32, after which canCopy is false
		// and getCopy returns null.
		for (int i = 0; i < 31; i++) {
			RJDGDGuardPattern c = other.getCopy();
			c.rename("C" + i);
			assertTrue(m.addGuardPattern(c));
		}
		assertEquals(32, m.getGuardPatternSize());
		assertFalse(other.canCopy());
		assertNull(other.getCopy());
	}

	@Test
	public void patternRules() throws Exception {
		RJDGDDataControl m = RJDGDApplyTest.model(new RJDataControl());
		RJDGDGuardPattern dkc = m.getGuardPatternOfDkc();
		RJDGDGuardPattern file = m.getGuardPattern()[0];
		assertFalse(dkc.canRename());
		assertFalse(dkc.canDelete());
		assertFalse(dkc.rename("X"));
		// A file pattern can be neither copied nor set up until getLdevs has loaded it.
		assertFalse(file.canCopy());			// not loaded yet
		assertFalse(file.canSetup());
		file.getLdevs(0);
		assertTrue(file.canCopy() && file.canRename() && file.canDelete() && file.canSetup());
		// After a rename the pattern cannot be deleted, and its setup data is a delete of the old
		// name followed by a write of the new one.
		assertTrue(file.rename("RENAMED"));
		assertFalse(file.canDelete());
		List data = ((RJDGDGuardPatternCom)file).getSetupData();
		assertEquals(RJDGDGuardPatternCom.FILE_DELETE, ((DGDsetGuardFile)data.get(0)).operation);
		assertEquals("PATTERN01", ((DGDsetGuardFile)data.get(0)).name);
		assertEquals("RENAMED", ((DGDsetGuardFile)data.get(1)).name);
		assertEquals(RJDGDGuardPatternCom.FILE_WRITE, ((DGDsetGuardFile)data.get(1)).operation);

		// On the DKC pattern RO is accepted but INHIBIT and 0x83 are refused. After a status
		// change its VTOC can no longer be changed, and file patterns cannot be set up.
		assertTrue(dkc.setGuardStatus(0, 0, RO));
		assertFalse(((RJDGDGuardPatternCom)dkc).canChgVtoc());
		assertFalse(dkc.setGuardStatus(0, 0, INHIBIT));
		assertFalse(dkc.setGuardStatus(0, 0, (byte)0x83));
		assertFalse(file.canSetup());			// the changed DKC pattern stays the setup pattern
		assertTrue(m.getApplyData().get(0) instanceof DGDsetLdevGuard);

		// A DKC pattern made without LDEV data still yields 256 LDEVs for a CU once a guard array
		// is set.
		RJDGDGuardPatternOfDkc noLdevs = new RJDGDGuardPatternOfDkc(m);
		noLdevs.setupGuardStatus(new byte[32][256]);
		assertEquals(256, noLdevs.getLdevs(0).length);
	}

	@Test
	public void vtocPositionArithmetic() throws Exception {
		RJDataControl ctl = new RJDataControl();
		ctl.m_guard[0][1] = RO;
		RJDGDVtocArea v = RJDGDApplyTest.model(ctl).getGuardPatternOfDkc().getLdevs(0)[1].getVtoc();
		// 0:1 to 0:14 counts both ends, giving 14 tracks. After setEnd(1, 16) the end reads 1:1
		// and the area covers 16 tracks. A null area reports size -1.
		assertEquals("0:1 - 0:14 (14Trk)", v.toString());
		v.setEnd(1, 16);
		assertEquals(1, v.getEndHH());
		assertEquals("1:1", v.getEnd());
		assertEquals(16, v.size());
		assertEquals(-1, RJDGDVtocArea.newNull().size());
	}

	@Test
	public void importingUploadedFiles() throws Exception {
		RJDataControl ctl = new RJDataControl();
		RJDGDDataControl m = RJDGDApplyTest.model(ctl);
		DGDgetGuardFile up = new DGDgetGuardFile();
		up.name = "UP1";
		up.guard[0][0] = RO;
		up.guard[0][12] = RO;
		DGDgetGuardFile bad = new DGDgetGuardFile();
		bad.name = "BAD";
		bad.guard[0][0] = (byte)0x83;
		ctl.m_lstUploadFiles.add(up);
		ctl.m_lstUploadFiles.add(bad);
		// The DKC pattern takes its statuses from the uploaded files: RO at [0][0] is kept, while
		// RO at [0][12] comes out INHIBIT.
		m.updateGuardPatternOfDkc();
		assertEquals(RO, m.getGuardPatternOfDkc().getGuardStatus(0, 0));
		assertEquals(INHIBIT, m.getGuardPatternOfDkc().getGuardStatus(0, 12));
		// A valid upload is added as a copy after the two loaded patterns. The one holding 0x83 is
		// not added and is listed as error 7444 under its name.
		m.addUploadFilesToPatternList();
		assertEquals("UP1", m.getGuardPattern()[2].getName());
		assertTrue(m.getGuardPattern()[2].isCopy());
		assertEquals(1, m.getErrInfo().length);
		assertEquals("BAD", m.getErrInfo()[0].getLocation());
		assertEquals(7444, m.getErrInfo()[0].getErc());
	}

	@Test
	public void viewsShowTheModel() throws Exception {
		RJDataControl ctl = new RJDataControl();
		ctl.m_guard[0][1] = RO;
		final RJDGDDataControl m = RJDGDApplyTest.model(ctl);
		final RJDGDKeyPatternTree tree = new RJDGDKeyPatternTree();
		// refreshData runs on the event thread and its exception is rethrown unchecked so the test
		// fails.
		SwingUtilities.invokeAndWait(() -> {
			try {
				tree.refreshData();
			} catch (RJDGDRefreshDataException e) {
				throw new RuntimeException(e);
			}
		});
		TreeNode root = (TreeNode)tree.getModel().getRoot();
		assertEquals(m.getGuardPatternOfDkc().getName(), root.getChildAt(0).toString());
		assertEquals(2, root.getChildAt(1).getChildCount());
		assertEquals("PATTERN01", root.getChildAt(1).getChildAt(0).toString());
		// The tree reports modified data once the model changes after its last refresh.
		assertFalse(tree.isDataModified());
		m.getGuardPatternOfDkc().setGuardStatus(0, 0, RO);
		assertTrue(tree.isDataModified());

		RJDGDDeviceListTable table = new RJDGDDeviceListTable();
		table.refreshData(m.getGuardPatternOfDkc(), 0);
		// The table's refresh posts work to the event thread, so the queue is drained before the
		// rows are read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(256, table.getRowCount());
		assertEquals("00", table.getValueAt(0, 0).toString());
		assertEquals(RJDGDUtilities.convertToStringAttribute(RO), table.getValueAt(0, 1).toString());
		assertEquals("3390-3", table.getValueAt(0, 2).toString());
		assertTrue(table.getValueAt(0, 3).toString().endsWith(" Cyl"));
		assertEquals("0:1 - 0:14 (14Trk)", table.getValueAt(1, 4).toString());
		SwingUtilities.invokeAndWait(() -> ((RJDGDBaseTableModel)table.getModel()).doSort(3));
		assertEquals("09", table.getValueAt(255, 0).toString());	// the largest capacity (10017) is last

		RJDGDCUComboBox cu = new RJDGDCUComboBox();
		cu.refreshData();
		// One entry per CU: 32 entries, named in hex from 00 to 1F.
		assertEquals(32, cu.getItemCount());
		assertEquals("00", cu.getItemAt(0));
		assertEquals("1F", cu.getItemAt(31));
	}

	@Test
	public void sorterOrder() {
		RJDGDDefaultDataSorter s = new RJDGDDefaultDataSorter();
		s.add("10", "ten");
		s.add("9", "nine");
		s.add("x", "x");
		// By default values compare as strings, so "10" comes before "9".
		s.executeSort();
		assertEquals("ten", s.get(0));
		s.setCompareType(RJDGDDefaultDataSorter.NUMERIC_COMPARES);
		s.setSortMode(RJDGDDataSorter.SORTMODE_DESC);
		s.executeSort();
		// With numeric comparison descending, the non-numeric "x" comes before 10.
		assertEquals("x", s.get(0));
		assertEquals("ten", s.get(1));
		try {
			// 0 is not a valid sort mode and is rejected.
			s.setSortMode(0);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
