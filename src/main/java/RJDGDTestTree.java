/**
 * A test tree whose model holds only a node named "root". refreshData makes the root visible
 * before the base refresh, then expands the first row. The class-name field is static, so all
 * instances share it and each constructor overwrites it.
 */
public class RJDGDTestTree
    extends RJDGDBaseTree
{
    private static String m_strClassName = "";

    public static void main(String[] args)
    {
        throw new UnsupportedOperationException();
    }

    public RJDGDTestTree()
    {
        super();

        m_strClassName = getClass().getName();

        initInstance();
    }

    public void refreshData()
            throws RJDGDRefreshDataException
    {
        setRootVisible(true);

        super.refreshData();

        // This runs after the base refresh with the root visible, so row 0 is the root node.
        expandRow(0);
    }

    protected void finalize()
            throws Throwable
    {
        super.finalize();
    }

    protected javax.swing.tree.TreeModel getUsedTreeModel()
    {
        javax.swing.tree.DefaultMutableTreeNode node_root = new javax.swing.tree.DefaultMutableTreeNode("root");

        return new javax.swing.tree.DefaultTreeModel(node_root);
    }

    private void initInstance()
    {


        return;
    }
}
