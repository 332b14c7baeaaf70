/*
 * Builds and shows a Swing tree of guard patterns: a root node, one child holding the DKC guard
 * pattern, and a group child whose children are the file guard patterns fetched from the data
 * controller. KeyPatternTreeModel.refreshData builds this layout on a detached copy of the root
 * and then makes that copy the model root. KeyPatternTreeNode wraps an RJDGDGuardPattern user
 * object and forwards each state query or action to it. Nodes holding plain strings answer false
 * or null. The cell renderer reads those same queries to pick each row's font, colour and icon.
 * isDataModified walks the whole tree recursively to see whether any pattern reports a change.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * パターンツリークラス
 */
public class RJDGDKeyPatternTree extends RJDGDBaseTree {
    
    /** クラス名 */
    private static final String CLASSNAME = "RJDGDKeyPatternTree";
    
    /**
     * コンストラクタ
     */
    public RJDGDKeyPatternTree() {
        // initInstance calls getSelectionModel, so it must run after the base tree is constructed.
        super();
        initInstance();
    }
    
    /**
     * Logs finalization at debug level; the message appears only while the log output level is at
     * or below LEVEL_DEBUG.
     */
    protected void finalize() throws Throwable {
        RJDGDLogManager.putLog(
            RJDGDLogManager.LEVEL_DEBUG, 
            getClass().getName() + ":" + CLASSNAME, 
            "++++++++++++++++    finalize( )    ++++++++++++++++");
        
        // Chaining keeps whatever cleanup the superclass finalize performs.
        super.finalize();
    }
    
    /**
     * データ再読み込みメソッド
     */
    public void refreshData() throws RJDGDRefreshDataException {
        // The base refresh runs first so that the rows to be expanded exist when expandRow is
        // called.
        super.refreshData();
        
        // Row 0 is the root; expanding it makes its children visible as rows.
        expandRow(0);
        // With the layout KeyPatternTreeModel.refreshData builds, the rows are root 0, childless
        // DKC node 1 and pattern group 2, so this opens the list of file patterns.
        expandRow(2);
    }
    
    /**
     * ツリーの状態がリフレッシュ後と比べ変化したかを判定する
     * <BR>[メンバ変数の关系]
     * <BR>なし
     * @return true  = ツリーが変化した
     *         false = ツリーが変化していない
     */
    public boolean isDataModified() {
        // Stays false when the model is not a KeyPatternTreeModel or its root is not a
        // DefaultMutableTreeNode.
        boolean bRtn = false;
        
        TreeModel treeModel = getModel();
        if (treeModel instanceof KeyPatternTreeModel) {
            KeyPatternTreeModel treeModelTmp = (KeyPatternTreeModel) treeModel;
            
            Object node = treeModelTmp.getRoot();
            if (node instanceof DefaultMutableTreeNode) {
                // Delegates to the model's recursive check, starting from the root so every node
                // is reachable.
                bRtn = treeModelTmp.isDataModified((DefaultMutableTreeNode) node);
            }
        }
        
        return bRtn;
    }
    
    /**
     * インスタンス化時の初期化処理
     */
    private void initInstance() {
        // Only one node can be selected at a time, which fits the node actions that each act on a
        // single guard pattern.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }
    
    /**
     * ツリーのデフォルトのセルレンダラを返す
     * <BR>[処理]
     * <BR>自クラスのセルレンダラを返す
     * <BR>[メンバ変数の关系]
     * <BR>なし
     * @return セルレンダラ
     */
    protected TreeCellRenderer getDefaultCellRenderer() {
        // Returns a new renderer instance on each call rather than a shared one.
        return new KeyPatternTreeCellRenderer();
    }
    
    /**
     * ツリーのデフォルトのツリーモデルを返す
     * <BR>[処理]
     * <BR>自クラスのインスタンスを生成し、以下のように設定する。
     * <BR>root要素名　: 定数「STRING_TNN_KEYROOT」の値
     * <BR>root要素の色属性: 「STRING_TNN_KEYROOT」の色属性(デフォルトとは違う色が設定されている場合のみにセット)
     * <BR>[メンバ変数の关系]
     * <BR>なし
     * @return 新しく生成されたツリーモデル
     */
    protected TreeModel getUsedTreeModel() {
        KeyPatternTreeNode treeNode = null;
        String strNode = "STRING_TNN_KEYROOT";
        String strName = RJDGDGuidanceManager.getString(strNode);
        Color clrName = RJDGDGuidanceManager.getColor(strNode);
        
        // The if body is empty, so the colour is kept only when its RGB differs from the default.
        // When the RGB values match, the shared default constant replaces it.
        if (clrName.getRGB() != RJDGDGuidanceManager.DEFAULT_STRING_COLOR.getRGB()) {
        } else {
            clrName = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
        }
        
        // The root holds a plain string, so every guard-pattern query on it returns false. It
        // still needs a pattern type, because the renderer calls equals on the type without a null
        // check.
        treeNode = new KeyPatternTreeNode(this, strName);
        treeNode.setPatternType(KeyPatternTreeNode.ROOT_NODE);
        treeNode.setForeground(clrName);
        
        // The model keeps this tree so it can hand the tree to every node it creates in
        // refreshData.
        return new KeyPatternTreeModel(this, treeNode);
    }
    
    //****************************************************************
    //*** ツリーノードクラス
    //****************************************************************
    /**
     * KeyPatternNode Class.
     */
    public static class KeyPatternTreeNode extends DefaultMutableTreeNode implements Serializable {
        
        /** クラス名 */
        private static final String CLASSNAME = "RJDGDKeyPatternTree.KeyPatternTreeNode";
        
        //==================== ##定数 ====================//
        /** ツリーノード種別：ROOT NODE */
        public static final String ROOT_NODE    = "root_node";
        /** ツリーノード種別：Node */
        public static final String PATTERN_NODE = "pattern_node";
        /** ツリーノード種別：DKC node */
        public static final String DKC_PATTERN  = "dkc_pattern";
        /** ツリーノード種別：File node */
        public static final String FILE_PATTERN = "file_pattern";
        
        //==================== ##メンバ変数 ====================//
        /** ノードのタイプ */
        volatile private String m_strPatternType;
        /** ノードの色 */
        private Color m_clrForeColor;
        /** KeyPattern Tree */
        private final RJDGDKeyPatternTree keyPatternTree;
        
        /**
         * コンストラクタ
         * PATTERN_NODEなどのRJDGDGuardPattern以外のノードを新規生成する
         * @param strUserObject ユーザ定義ノードデータ
         */
        public KeyPatternTreeNode(RJDGDKeyPatternTree keyPatternTree, String strUserObject) {
            // Used for the root and the pattern group node. Because the user object is a String,
            // all the guard-pattern queries and actions on such a node return false or null.
            super(strUserObject);
            this.keyPatternTree = keyPatternTree;
        }
        
        /**
         * コンストラクタ
         * DKC_PATTERNとFILE_PATTERNのみ
         * @param remoteObject ユーザ定義ノードデータ( RJDGDGuardPattern )
         */
        public KeyPatternTreeNode(RJDGDKeyPatternTree keyPatternTree, RJDGDGuardPattern remoteObject) {
            // Used for DKC and file nodes. The pattern may be null, as getKeyPatternDKC returns
            // null without a controller, and then every query behaves as on a string node.
            super(remoteObject);
            this.keyPatternTree = keyPatternTree;
        }
        
        /**
         * 存储Tree Node的类型
         * @param strPatternType Node的类型
         */
        public synchronized void setPatternType(String strPatternType) {
            // Writes are synchronized and the field is volatile, so getPatternType can read it
            // without locking and still see the latest value.
            m_strPatternType = strPatternType;
        }
        
        /**
         * 返回Node的类型
         * @return Node的类型
         */
        public String getPatternType() {
            // Returns null until setPatternType has been called.
            return m_strPatternType;
        }
        
        /*==================== ##操作处理用メソッド ====================*/
        /**
         * 返回是否是DKC ready状态
         * <BR>[メンバ変数の关系]
         * <BR>tree node中的 DKC 状态
         * @return TRUE(ready)
         *         FALSE(not ready)
         */
        public boolean isSetupToDKC () {
            // Non-pattern nodes such as the root and group report false.
            boolean bRtn = false;
            Object uObject = getUserObject();
            if( uObject != null && uObject instanceof RJDGDGuardPattern ) {
                bRtn = ((RJDGDGuardPattern) uObject).isSetupToDkc();
            }
            
            return bRtn;
        }
        
        /**
         * 将Pattern file设定ready to DKC模式
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 Keypattern info tree list中的 guard pattern
         * @return TRUE(设定完成)
         *         FALSE(未设定)
         */
        public boolean doSetupToDKC() {
            // Returns true only when the pattern reports canSetup and a controller exists;
            // otherwise nothing is changed and false comes back.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject;
            if (remoteGuardPtn.canSetup()) {
                RJDGDDataControl dgdControler = RJDGDDataManager.getDGDControler();
                if (dgdControler != null) {
                    // Locks the shared controller so entering setup does not interleave with other
                    // code synchronizing on the same controller object.
                    synchronized (dgdControler) {
                        dgdControler.enterSetupToDkc(remoteGuardPtn);
                        bRtn = true;
                    }
                }
            }
            return bRtn;
        }
        
        /**
         * 返回Pattern File是否可以设定ready to DKC模式
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 guard configuration list中的 guard pattern
         * @return true(可以设定)
         *         false(不可设定)
         */
        public boolean canSetupToDKC() {
            // Runs the same canSetup check that doSetupToDKC performs before acting, without
            // changing anything.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中　用户数据
            
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject;
            bRtn = remoteGuardPtn.canSetup();
            
            return bRtn;
        }
        
        /**
         * 返回Pattern file是否复制模式
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 Keypattern info file中的 guard pattern list
         * @return true(copy状态)
         *         false(非copy状态)
         */
        public boolean isCopyFile() {
            // The renderer uses this as the second state in its icon priority, after the DKC setup
            // state.
            boolean bRtn = false;
            Object uObject = getUserObject();   // Tree Node中用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info
            bRtn = remoteGuardPtn.isCopy();
            
            return bRtn;
        }
        
        /**
         * 返回keypattern info file中 keypattern info list的对象(copy到file中)
         * <BR>[メンバ変数の关系]
         * <BR>没有
         * @return RJDGDGuardPattern object
         */
        public RJDGDGuardPattern getCopyFile() {
            // Returns null for non-pattern nodes. Otherwise it returns whatever the pattern's
            // getCopy yields, not the node's own pattern.
            RJDGDGuardPattern remoteGuardPtn = null;
            
            Object uObject = getUserObject();   // Tree Node中 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return remoteGuardPtn;
            }
            
            remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info
            remoteGuardPtn = remoteGuardPtn.getCopy();
            
            return remoteGuardPtn;
        }
        
        /**
         * Keypattern info file中的复制的逻辑 guard pattern list中的 pattern file，返回是否使用做到复制操作里
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 Keypattern info file中的 guard pattern list
         * @return true( 可以copy)
         *         false(不可copy)
         */
        public boolean canCopyFile() {
            // Delegates to the pattern's canCopy; false for string nodes.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中的 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            bRtn = remoteGuardPtn.canCopy();
            return bRtn;
        }
        
        /**
         * Keypattern info file中的逻辑 guard pattern list 中的 pattern file，返回是否是重命名模式
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 Keypattern info file中的 guard pattern list
         * @return true(rename状态)
         *         false(非rename状态 )
         */
        public boolean isRenameFile() {
            // The renderer checks this after setup and copy, so a rename icon shows only when
            // neither of those holds.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中的 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            bRtn = remoteGuardPtn.isRename();
            
            return bRtn;
        }
        
        /**
         * Rename Key Pattern File
         * <BR>Pattern file的逻辑 Keypattern info file中的逻辑 guard pattern 的List命名
         * @param strNewName 新的文件名
         * @return true(Rename 功能做到里)
         *         false(Rename 功能没有做到)
         */
        public boolean doRenameFile(String strNewName) {
            // Unlike doSetupToDKC, no can-check runs here. The result is true whenever the node
            // holds a pattern and rename returns without throwing.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中的 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            
            // Holds the pattern's monitor during rename so other code synchronizing on the same
            // pattern waits for it.
            synchronized (remoteGuardPtn) {
                remoteGuardPtn.rename(strNewName);
                bRtn = true;
            }
            
            return bRtn;
        }
        
        /**
         * Keypattern info file中的逻辑 guard pattern list的 pattern file ， 返回是否可以重命名
         * <BR>[関连するメンバ変数]
         * <BR>Tree node中的逻辑 Keypattern info file中的 guard pattern list
         * @return true(可以rename)
         *         false(不可rename)
         */
        public boolean canRenameFile() {
            // Delegates to the pattern's canRename; false for string nodes.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中 的用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            bRtn = remoteGuardPtn.canRename();
            
            return bRtn;
        }
        
        /**
         * 返回Keypattern info file中的逻辑guard pattern list的pattern file 是否是delete模式
         * <BR>[関连するメンバ変数]
         * <BR>Tree Node中的逻辑 keypattern info file中的guard pattern list 
         * @return true(delete模式)
         *         false(不是delete模式)
         */
        public boolean isDeleteFile() {
            // Lowest-priority change state in the renderer, shown only when setup, copy and rename
            // are all false.
            boolean bRtn = false;
            
            Object uObject = getUserObject();   // Tree Node中的用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            bRtn = remoteGuardPtn.isDelete();
            
            return bRtn;
        }
        
        // *****************************************************************
        /**
         * Delete Keypattern info file
         * <BR>Keypattern info file中的逻辑 guard pattern list 的 pattern file
         * @return true(Delete 执行了)
         *         false(Delete 没有执行)
         */
        public boolean doDeleteFile() {
            // Needs both a pattern user object and a controller. The result is true once
            // deleteGuardPattern returns, and canDelete is not consulted here.
            boolean bRtn = false;
            Object uObject = getUserObject();   // Tree Node中的 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            RJDGDDataControl dgdControler = RJDGDDataManager.getDGDControler();
            if (dgdControler != null) {
                // Delete Command 运行
                dgdControler.deleteGuardPattern(remoteGuardPtn);
                bRtn = true;
            }
            
            return bRtn;
        }
        
        /**
         * 返回Keypattern info file中的逻辑 guard pattern list的pattern file 是否可以删除
         * @return true(可以删除)
         *         false(  do not do delete )
         */
        public boolean canDeleteFile() {
            
            // Delegates to the pattern's canDelete; false for string nodes.
            boolean bRtn = false;
            Object uObject = getUserObject();   // Tree Node中的 用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // Keypattern info file
            
            bRtn = remoteGuardPtn.canDelete();
            
            return bRtn;
        }
        
        /**
         * 返回Tree Node是否有变更
         * <BR>[メンバ変数の关系]
         * <BR>Tree node中的逻辑 Keypattern info file中的 guard pattern list
         * @return true(modify模式中)
         *         false( do not modify )
         */
        public boolean isModified() {
            
            // Drives both the renderer's change font and the model's isDataModified walk; string
            // nodes always report false.
            boolean bRtn = false;
            Object uObject = getUserObject();   // Tree Node中　的用户数据
            if (uObject == null || !(uObject instanceof RJDGDGuardPattern)) {
                return bRtn;
            }
            
            RJDGDGuardPattern remoteGuardPtn = (RJDGDGuardPattern) uObject; // keypattern info file
            
            bRtn = remoteGuardPtn.isModify();
            
            return bRtn;
        }
        
        //=====================================================
        /**
         * 设定显示文件名的文字的颜色
         * @param clrKey 文字的颜色
         */
        public void setForeground(Color clrKey) {
            // Accepts null, in which case getForeground falls back to the default colour.
            m_clrForeColor = clrKey;
        }
        
        /**
         * 返回Foreground 颜色
         * <BR>keypattern info file中的逻辑 guard pattern list中的 pattern file，返回在显示文件名的文字的颜色
         * @return Foreground color
         */
        public Color getForeground() {
            // Falls back to the default colour when none has been set, so the renderer can call
            // getRGB on the result of a node without a colour.
            Color clsRtn = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
            if (m_clrForeColor != null) {
                clsRtn = m_clrForeColor;
            }
            return clsRtn;
        }
        
    }
    
    //****************************************************************
    //*** 单元渲染 クラス
    //****************************************************************
    /**
     * KeyPatternTree用セルレンダラ
     */
    protected class KeyPatternTreeCellRenderer extends RJDGDDefaultTreeCellRenderer {
        
        /** クラス名 */
        private static final String CLASSNAME = "RJDGDKeyPatternTree.KeyPatternTreeCellRenderer";
        
        /**
         * コンストラクタ
         */
        public KeyPatternTreeCellRenderer() {
            // All label setup is left to the base renderer; customisation happens per cell in
            // getTreeCellRendererComponent.
            super();
        }
        
        /**
         * ツリーセルレンダラコンポーネント作成
         * @param tree     セルレンダラを表示するツリー
         * @param value    ツリーノードの値
         * @param selected ノードが選択されているかどうか
         * @param expanded ノードが拡張されているかどうか
         * @param leaf     ノードが葉ノードかどうか
         * @param row      ノードの行
         * @param hasFocus ノードがフォーカスを持っているかどうか
         */
        public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean selected, 
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
                
            // The base renderer supplies the label and its default colours. The cast relies on
            // that component being a JLabel.
            JLabel olabel  = (JLabel) super.getTreeCellRendererComponent(
                    tree, value, 
                    selected, expanded, leaf, row, hasFocus);
            
            // Only KeyPatternTreeNode values get the modified-state font and colours below; other
            // values keep the base renderer's look.
            if (value != null && (value instanceof KeyPatternTreeNode)) {
                KeyPatternTreeNode node = (KeyPatternTreeNode) value;
                // 触显示的文字颜色
                if (node.isModified()) {
                    // A modified node gets the change font. Its colour follows selection and
                    // focus: focused and selected uses the selected text colour, selected without
                    // tree focus uses the no-focus preset colour, and unselected uses the preset
                    // colour.
                    olabel.setFont(RJDGDDefine.FONT_CHANGE);
                    if (tree.hasFocus() && selected) {
                        // フォーカスがあり、選択行の場合
                        olabel.setForeground(RJDGDBaseRenderer.m_clrSelectedText);
                    } else if (selected) {
                        // フォーカスがなく、選択行の場合
                        olabel.setForeground(RJDGDBaseRenderer.m_clrNoFocusPresetText);
                    } else {
                        olabel.setForeground(RJDGDBaseRenderer.m_clrPresetText);
                    }
                } else {
                    // Unmodified selected rows keep the base selection colours. Unselected rows
                    // are recoloured only when the node's RGB differs from the default, so a node
                    // set to the default RGB keeps the base renderer's colour.
                    if (!selected) {
                        Color color = node.getForeground();
                        Color defcolor = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
                        if (color.getRGB() != defcolor.getRGB()) {
                            olabel.setForeground(color);
                        }
                    }
                }
            }
            
            // Icon设定
            String strKey = RJDGDIconManager.DUMMY_ICON;
            // Icon choice depends on the node type, and the dummy key survives only for a node
            // whose type matches none of the four constants.
            if (value instanceof KeyPatternTreeNode) {
                KeyPatternTreeNode node = (KeyPatternTreeNode) value;
                String strType = node.getPatternType();
                // The root switches between open and closed tree icons by its expanded state. The
                // pattern group shows the closed icon only when it has children and is collapsed,
                // so an empty group shows the open icon.
                if (strType.equals(KeyPatternTreeNode.ROOT_NODE)) {
                    // Root node 的 icon
                    strKey = expanded ? RJDGDIconManager.TREE_OPEN_ICON
                                          : RJDGDIconManager.TREE_CLOSE_ICON;
                } else if (strType.equals(KeyPatternTreeNode.PATTERN_NODE)) {
                    // Pattern node 的　icon
                    strKey = (!leaf && !expanded) ? RJDGDIconManager.PATTERN_CLOSE_ICON
                                                  : RJDGDIconManager.PATTERN_OPEN_ICON;
                } else if (strType.equals(KeyPatternTreeNode.DKC_PATTERN)
                        || strType.equals(KeyPatternTreeNode.FILE_PATTERN)) {
                    // DKC node
                    //  File node
                    if (node.isSetupToDKC()) {
                        // States are tested in the order setup, copy, rename, delete, and the
                        // first true one wins. For example, a pattern that is both copied and
                        // deleted shows the copy icon.
                        strKey = RJDGDIconManager.PATTERN_SETUPDKC_ICON;
                    }
                    else if (node.isCopyFile()) {
                        strKey = RJDGDIconManager.PATTERN_FILECOPY_ICON;
                    }
                    else if (node.isRenameFile()) {
                        strKey = RJDGDIconManager.PATTERN_FILERENAME_ICON;
                    }
                    else if (node.isDeleteFile()) {
                        strKey = RJDGDIconManager.PATTERN_FILEDELETE_ICON;
                    }
                    else {
                        // A DKC or file pattern with no pending state gets the plain file icon.
                        strKey = RJDGDIconManager.PATTERN_FILE_ICON;
                    }
                }
            } else {
                // 默认root node 显示
                strKey = (!leaf && !expanded) ? RJDGDIconManager.TREE_CLOSE_ICON
                                              : RJDGDIconManager.TREE_OPEN_ICON;
            }
            
            // Values that are not KeyPatternTreeNode get tree icons instead: closed only when they
            // have children and are collapsed.
            olabel.setIcon(RJDGDIconManager.getIcon(strKey));
            
            Dimension dim = olabel.getPreferredSize();
            // Keeps the label's preferred width but fixes the row height at 18 pixels; a preferred
            // size of 120 by 22 becomes 120 by 18.
            olabel.setPreferredSize(new Dimension(dim.width, 18));
            
            // The returned label is the one the base renderer supplied, now carrying the adjusted
            // font, colour, icon and size.
            return olabel;
        }
        
    }
    
    //****************************************************************
    //*** 树模型 クラス
    //****************************************************************
    /**
     * KeyPattern tree model class
     */
    protected static class KeyPatternTreeModel extends RJDGDBaseTreeModel {
        
        /** クラス名 */
        private static final String CLASSNAME = "RJDGDKeyPatternTree.KeyPatternTreeModel";
        /**
         * Each node created during refresh receives this tree reference.
         */
        private final RJDGDKeyPatternTree keyPatternTree;
        
        /**
         * Constructor
         */
        public KeyPatternTreeModel(RJDGDKeyPatternTree keyPatternTree, TreeNode root) {
            // The initial root comes from getUsedTreeModel; refreshData later replaces it with a
            // rebuilt copy.
            super(root);
            this.keyPatternTree = keyPatternTree;
        }
        
        /**
         * データ再読み込みメソッド
         */
        public void refreshData() throws RJDGDRefreshDataException {
            // Logged at event-trace level, the lowest level, so it prints only when the output
            // level is set to it.
            RJDGDLogManager.putLog(
                RJDGDLogManager.LEVEL_EVENTTRACE, 
                getClass().getName() + ":" + CLASSNAME,
                new String("Call refreshData( )"));
            
            try {
                // DefaultMutableTreeNode.clone gives a shallow copy with no parent or children
                // that shares the user object. Copied subclass fields keep the root's type and
                // colour. The new children are built under this detached copy, which is then made
                // the model root.
                DefaultMutableTreeNode tmpRoot   = 
                    (DefaultMutableTreeNode) ((DefaultMutableTreeNode) getRoot()).clone();
                
                if( tmpRoot != null ){
                    DefaultMutableTreeNode lvlNode1 = null;
                    KeyPatternTreeNode    lvlNode2 = null;
                    int                   indx     = 0;
                    
                    RJDGDGuardPattern     oRemoteKeyPatternInfo = null;
                    
                    tmpRoot.removeAllChildren();
                    
                    // DKC用
                    Color clrDkc    = RJDGDGuidanceManager.getColor("STRING_TNN_KEYDKC");
                    
                    // DKC Keypattern信息
                    oRemoteKeyPatternInfo = getKeyPatternDKC();
                    // The DKC node goes first at index 0. Its pattern may be null when no
                    // controller is available.
                    lvlNode2 = new KeyPatternTreeNode(keyPatternTree, oRemoteKeyPatternInfo);
                    lvlNode2.setPatternType(KeyPatternTreeNode.DKC_PATTERN);
                    // The DKC colour comes from the guidance key for DKC entries and is applied
                    // even when it equals the default.
                    lvlNode2.setForeground(clrDkc);
                    insertNodeInto(lvlNode2, tmpRoot, indx);
                    
                    // File Keypattern信息
                    String strKey       = "STRING_TNN_KEYPATTERN";
                    String strVal       = RJDGDGuidanceManager.getString(strKey);
                    Color  clrClr       = RJDGDGuidanceManager.getColor(strKey);
                    lvlNode2 = new KeyPatternTreeNode(keyPatternTree, strVal);
                    lvlNode2.setPatternType(KeyPatternTreeNode.PATTERN_NODE);
                    lvlNode2.setForeground(clrClr);
                    // The pre-increment places the pattern group at index 1, directly after the
                    // DKC node.
                    insertNodeInto(lvlNode2, tmpRoot, ++indx);
                    
                    // The group node becomes the parent for every file node added below.
                    lvlNode1 = lvlNode2;
                    
                    // file一覧の取得
                    indx = 0;
                    // The index restarts at 0 for the group's own children, so file nodes are
                    // inserted in array order at 0, 1, 2 and so on. A null array leaves the group
                    // empty.
                    RJDGDGuardPattern[] remoteKeyPatternInfoList = getKeyPatternFile();
                    if (remoteKeyPatternInfoList != null) {
                        // 内容があれば追加する
                        for (int ii = 0; ii < remoteKeyPatternInfoList.length; ii++) {
                            oRemoteKeyPatternInfo = remoteKeyPatternInfoList[ii];
                            lvlNode2 = new KeyPatternTreeNode(keyPatternTree, oRemoteKeyPatternInfo);
                            // File nodes get no colour, so getForeground returns the default for
                            // them.
                            lvlNode2.setPatternType(KeyPatternTreeNode.FILE_PATTERN);
                            insertNodeInto(lvlNode2, lvlNode1, indx++);
                        }
                    }
                }
                
                //Reflect 新model to tree  
                setRoot(tmpRoot);
            } catch (Exception ex) {
                // Any failure, including a root that is not a DefaultMutableTreeNode, surfaces as
                // a refresh exception carrying only the original message. setRoot has not been
                // reached, so the old root stays in place.
                throw new RJDGDRefreshDataException(ex.getMessage());
            }
        }
        
        /**
         * ツリーの状態がリフレッシュ後と比べ変化したかを判定する
         * <BR>[メンバ変数の关系]
         * @param node 判定対象ノード
         * @return true  = ノードまたは子孫ノードが変更されている
         *         false = 変更されていない
         */
        public boolean isDataModified(DefaultMutableTreeNode node) {
            // Checks depth first and stops at the first modified node. For example, with an
            // unmodified root, DKC node and group, and a modified second file, it returns true
            // without visiting the third file.
            boolean bRtn = false;
            
            if (node != null) {
                if (node instanceof KeyPatternTreeNode) {
                    bRtn = ((KeyPatternTreeNode) node).isModified();
                }
                
                // Children are scanned only when this node itself is unmodified, since one
                // modified node already decides the result.
                if (!bRtn) {
                    // 子ノードがある場合
                    Enumeration enm = node.children();
                    while (enm.hasMoreElements()) {
                        Object obj = enm.nextElement();
                        // Children that are not KeyPatternTreeNode are skipped and count as
                        // unmodified.
                        if (obj instanceof KeyPatternTreeNode) {
                            // 子ノードにがある場合はこの関数を再帰処理
                            bRtn = isDataModified((KeyPatternTreeNode) obj);
                            if (bRtn) {
                                break;
                            }
                        }
                    }
                }
            }
            
            return bRtn;
        }
        
        
        
        /**
         * DKCのKey Pattern情报返回
         * <BR>[処理]
         * <BR>RJDGDDataControlのgetGuardPatternOfDkc()を呼び,RJDGDGuardPatternを取得する
         * <BR>[メンバ変数の关系]
         * <BR>なし
         * @return RJDGDGuardPattern
         */
        protected RJDGDGuardPattern getKeyPatternDKC() {
            // Returns null when no controller exists; refreshData then still adds a DKC node with
            // a null pattern.
            RJDGDGuardPattern remoteKeyPatternInfo = null;
            
            RJDGDDataControl dgdControler = RJDGDDataManager.getDGDControler();
            if (dgdControler != null) {
                remoteKeyPatternInfo = dgdControler.getGuardPatternOfDkc();
            }
            
            return remoteKeyPatternInfo;
        }
        /**
         * Key Pattern File情报返回
         * <BR>[処理]
         * <BR>RJDGDDataControlのgetGuardPattern()を呼び,RJDGDGuardPattern[]を取得する
         * <BR>[メンバ変数の关系]
         * <BR>なし
         * @return RJDGDGuardPattern[]
         */
        protected RJDGDGuardPattern[] getKeyPatternFile() {
            // Returns null when no controller exists or the controller returns null; refreshData
            // then leaves the pattern group empty.
            RJDGDGuardPattern[] remoteKeyPatternInfoList = null;
            
            RJDGDDataControl dgdControler = RJDGDDataManager.getDGDControler();
            if (dgdControler != null) {
                remoteKeyPatternInfoList = dgdControler.getGuardPattern();
            }
            return remoteKeyPatternInfoList;
        }
        
    }
    
    // *******************************************************************************
    //
    public static void main(String[] args) {
        
        // This class offers no standalone entry point; running it throws at once.
        throw new UnsupportedOperationException();
    }
}
