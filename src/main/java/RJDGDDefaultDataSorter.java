/*
 * Keeps an ordered list of key/data pairs and reorders it by key on request. add wraps each pair
 * in a SortKey and appends it to one shared ArrayList. get and toArray return only the data
 * objects, in the list's current order. executeSort sorts the list with a DefaultComparator, which
 * calls SortKey.compareTo and multiplies the result by the sort mode. Both the mode and the
 * compare type are read at comparison time, so they must be set before executeSort to affect it.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * RJDGDDefaultDataSorterクラス
 *
 */
public class RJDGDDefaultDataSorter implements RJDGDDataSorter {
    private static final String CLASSNAME = "RJDGDDefaultDataSorter";

//=========================================================================
// Method
//=========================================================================
    /**
     * RJDGDDefaultDataSorterクラスの動作テストを行う
     */
    public static void main(String args[]) {
        // Runs the class from the command line. sorter1 stays empty while sorter2 gets keys "1"
        // and "2" with null data, so the size, isEmpty and contains lines show both states side by
        // side.
        RJDGDDefaultDataSorter sorter1 = new RJDGDDefaultDataSorter();
        RJDGDDefaultDataSorter sorter2 = new RJDGDDefaultDataSorter();
        System.out.println("sorter1.size = " + sorter1.size());
        sorter2.add("1", null);
        sorter2.add("2", null);
        System.out.println("sorter2.size = " + sorter2.size());
        System.out.println("sorter1.isEmpty = " + sorter1.isEmpty());
        System.out.println("sorter2.isEmpty = " + sorter2.isEmpty());
        System.out.println("sorter1.contains = " + sorter1.contains("1"));
        System.out.println("sorter2.contains = " + sorter2.contains("1"));
        // Printing an Object[] directly shows its type and identity hash, not its elements.
        // sorter1 gives an empty array and sorter2 an array of two nulls.
        System.out.println("sorter1.toArray = " + sorter1.toArray());
        System.out.println("sorter2.toArray = " + sorter2.toArray());

        try {
            RJDGDDefaultDataSorter sorter3 = new RJDGDDefaultDataSorter();
            // Null keys and data are accepted. remove(2) drops the third pair (a new key with null
            // data), so the loop prints the remaining data: null, then two Object strings, and the
            // size line shows 3.
            sorter3.add(null, null);
            sorter3.add(null, new Object());
            sorter3.add(new Object(), null);
            sorter3.add(new Object(), new Object());
            sorter3.remove(2);
            for (int i = 0; i < sorter3.size(); i++) {
                System.out.println("sorter3.get(" + i + ") = " + sorter3.get(i));
            }
            System.out.println("sorter3.size = " + sorter3.size());
            sorter3.clear();
            System.out.println("sorter3.cleared. size = " + sorter3.size());

            RJDGDDefaultDataSorter sorter4 = new RJDGDDefaultDataSorter();
            // Pairs go in out of key order, so the four get calls print data in insertion order:
            // 2, 4, 3, 1.
            sorter4.add(";oqj",    "2");
            sorter4.add("qw80",    "4");
            sorter4.add("pu",      "3");
            sorter4.add(";:q3olj5","1");
            System.out.println("sorter4.get(0) = " + sorter4.get(0));
            System.out.println("sorter4.get(1) = " + sorter4.get(1));
            System.out.println("sorter4.get(2) = " + sorter4.get(2));
            System.out.println("sorter4.get(3) = " + sorter4.get(3));
            // With the defaults (ascending, string comparison) the keys sort as ";:q3olj5",
            // ";oqj", "pu", "qw80", because ':' comes before 'o' and 'p' before 'q'. The loop
            // therefore prints data 1, 2, 3, 4.
            sorter4.executeSort();
            System.out.println("sorter4.executeSort");
            for (int i = 0; i < sorter4.size(); i++) {
                System.out.println("sorter4.get(" + i + ") = " + sorter4.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

//=========================================================================
// Instance Variable
//=========================================================================
    private volatile ArrayList m_altTargetData = null;
    /**
     * Multiplier applied to every comparison result: 1 keeps SortKey's order and -1 reverses it.
     */
    private int m_iSortMode;
    /**
     * Chooses how SortKey.compareTo compares keys; holds STRING_COMPARES or NUMERIC_COMPARES.
     */
    private boolean m_bCompareType;

    /**
     * ソート時の比較方法が文字列比較
     */
    public static final boolean STRING_COMPARES  = false;

    /**
     * ソート時の比較方法が数字比較
     */
    public static final boolean NUMERIC_COMPARES = true;

//=========================================================================
// Method
//=========================================================================
    /**
     * コンストラクタ
     */
    public RJDGDDefaultDataSorter() {
        // Creates the empty list and sets ascending, string-comparison defaults, so a new sorter
        // can be filled and sorted with no further setup.
        initInstance();
    }

    /**
     * Returns 0 once finalize has released the list, instead of failing.
     */
    public int size() {
        int iSize = 0;
        if (m_altTargetData != null) {
            iSize = m_altTargetData.size();
        }
        return iSize;
    }

    public boolean isEmpty() {
        boolean bEmpty = false;
        if (m_altTargetData != null) {
            bEmpty = m_altTargetData.isEmpty();
        }
        return bEmpty;
    }

    /**
     * Scans in order and stops at the first pair whose key text equals pClsObject.toString().
     * Matching is by text, so the Integer 1 finds key "1". A pair with a null key never matches,
     * and a null argument throws NullPointerException.
     */
    public boolean contains(Object pClsObject){
        boolean bResult = false;
        if (m_altTargetData != null) {
            Iterator iNextTarget = m_altTargetData.iterator();
            while (iNextTarget.hasNext()) {
                SortKey targetKey = (SortKey)iNextTarget.next();
                if (pClsObject.toString().equals(targetKey.toString())) {
                    bResult = true;
                    break;
                }
            }
        }
        return bResult;
    }

    /**
     * Builds a new array of the data objects, not the keys, in current list order. It holds the
     * list lock so the size and the contents agree.
     */
    public Object[] toArray() {
        synchronized (m_altTargetData) {
            int iSize = size();
            Object[] pAryResult = new Object[iSize];
            for (int i = 0; i < iSize; i++) {
                pAryResult[i] = ( (SortKey)m_altTargetData.get(i) ).getDataObject();
            }
            return pAryResult;
        }
    }

    /**
     * Wraps the pair in a SortKey and appends it at the end. Duplicate keys, and a null key or
     * null data, are kept as given.
     */
    public void add(Object keyObject, Object dataObject) {
        if (m_altTargetData != null){
            synchronized (m_altTargetData) {
                m_altTargetData.add(new SortKey(keyObject, dataObject));
            }
        }
    }

    /**
     * Negative indexes are ignored. An index at or past size throws IndexOutOfBoundsException from
     * ArrayList; otherwise later entries shift down by one.
     */
    public void remove(int iIndex) {
        if (m_altTargetData != null){
            synchronized (m_altTargetData) {
                if (iIndex > -1) {
                    m_altTargetData.remove(iIndex);
                }
            }
        }
    }

    public void clear() {
        if (m_altTargetData != null){
            m_altTargetData.clear();
        }
    }

    /**
     * Returns the data of the pair at iIndex, not its key. Indexes follow insertion order until
     * executeSort reorders the list.
     */
    public Object get(int iIndex) throws IndexOutOfBoundsException {
        Object pClsResult = null;
        synchronized (m_altTargetData) {
            if (m_altTargetData != null) {
                pClsResult = ((SortKey) m_altTargetData.get(iIndex)).getDataObject();
            }
        }
        return pClsResult;
    }

    // 1:昇順 -1:降順
    public void setSortMode (int iSortMode) throws IllegalArgumentException {
        if (iSortMode != 1 && iSortMode != -1) {
            final String errmsg = "Unsupported sort mode : " + iSortMode;
            throw new IllegalArgumentException(errmsg);
        }
        m_iSortMode = iSortMode;
    }

    /**
     * Takes effect at the next executeSort, since compareTo reads this field during each
     * comparison.
     */
    public void setCompareType(boolean bCompType) {
        m_bCompareType = bCompType;
    }

    /**
     * Collections.sort is stable, so pairs whose keys compare equal keep their insertion order in
     * both modes. Multiplying by -1 flips only unequal results.
     */
    public void executeSort() {
        if (m_altTargetData != null){
            synchronized (m_altTargetData) {
                Collections.sort(m_altTargetData, new DefaultComparator());
            }
        }
    }

    /**
     * Empties and drops the list when the sorter is collected.
     */
    protected void finalize() throws Throwable {
        clear();
        m_altTargetData = null;
        super.finalize();
    }

    private void initInstance() {
        m_altTargetData = new ArrayList(0);
        m_iSortMode = 1;
        m_bCompareType = STRING_COMPARES;
    }

//=========================================================================
// Inner Class
//=========================================================================
    protected class SortKey implements Comparable {
        private static final String CLASSNAME = "RJDGDDefaultDataSorter.SortKey";
        private Object m_clsKeyObject = null;
        private Object m_clsDataObject = null;
        public SortKey(Object pClsKey, Object pClsData) {
            m_clsKeyObject = pClsKey;
            m_clsDataObject = pClsData;
        }
        public Object getDataObject() {
            return m_clsDataObject;
        }
        /**
         * Compares the key texts of this pair and pClsTarget, which DefaultComparator passes as
         * another SortKey. In numeric mode both keys are parsed as doubles, so "10" against "9"
         * gives 1; string mode gives a negative result because '1' sorts before '9'. If either key
         * fails to parse, the catch falls back to string comparison. A null key yields null text,
         * which throws NullPointerException on either path once it is compared.
         */
        public int compareTo(Object pClsTarget) {
            String sourceString = toString();
            String targetString = pClsTarget.toString();
            int iResult;
            if (m_bCompareType == NUMERIC_COMPARES) { // 数字比較
                try {
                    double sourceNumber = Double.parseDouble(sourceString);
                    double targetNumber = Double.parseDouble(targetString);
                    if (sourceNumber == targetNumber) {
                        iResult = 0;
                    } else if (sourceNumber < targetNumber) {
                        iResult = -1;
                    } else {
                        iResult = 1;
                    }
                } catch (Exception ex) { // 数字比較ができない場合は文字比較を行う
                    iResult = sourceString.compareTo(targetString);
                }
            } else { // 文字比較
                iResult = sourceString.compareTo(targetString);
            }
            return iResult;
        }
        /**
         * Returns the key's text, or null for a null key; contains and compareTo both depend on
         * this.
         */
        public String toString() {
            String sResult = null;
            if (m_clsKeyObject != null) {
                sResult = m_clsKeyObject.toString();
            }
            return sResult;
        }
        protected void finalize() throws Throwable {
            m_clsKeyObject = null;
            m_clsDataObject = null;
            super.finalize();
        }
    }

    protected class DefaultComparator implements Comparator {
        private static final String CLASSNAME= "RJDGDDefaultDataSorter.DefaultComparator";
        public DefaultComparator() {
        }
        /**
         * Scales SortKey's result by the enclosing sorter's mode. With mode -1, a result of 1
         * becomes -1 and the list comes out in descending key order.
         */
        public int compare(Object Source, Object Target) {
            SortKey pSource = (SortKey) Source;
            return pSource.compareTo(Target) * m_iSortMode;
        }
    }
}
