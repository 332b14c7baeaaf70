/*
 * Draws each JTree node as a new RJDGDBaseLabel with the value's text in the standard font.
 * Colours come from fields inherited from RJDGDBaseRenderer. Three cases are tested in order:
 * selected while the tree has focus, selected without focus, and unselected.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * RJDGDDefaultTreeCellRendererクラス
 *
 */
public class RJDGDDefaultTreeCellRenderer extends RJDGDBaseRenderer implements TreeCellRenderer {
    private static final String CLASSNAME = "RJDGDDefaultTreeCellRenderer";

//=========================================================================
// Method
//=========================================================================
    public static void main (String args[]) {
        // Only the rendering method is for use; running the class directly always throws.
        throw new UnsupportedOperationException();
    }

//=========================================================================
// Implementation of TreeCellRenderer interface
//=========================================================================
    public Component getTreeCellRendererComponent(
                        JTree tree,
                        Object value,
                        boolean isSelected,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus) {
        // For a null value this blank label is returned with no text, font or colours set.
        RJDGDBaseLabel pClsLabel = new RJDGDBaseLabel();
        if (value != null) {
            pClsLabel.setText(value.toString());
            Color clrLine = null;       // 行の色(背景色)
            Color clrText = null;       // 文字の色
            boolean bPaintFlag = true;  // 行の色描画フラグ
            // Focus comes from the whole tree; the expanded, leaf, row and hasFocus parameters are
            // not consulted.
            if (tree.hasFocus() && isSelected) { // フォーカスありで選択
                clrLine = m_clrSelectedLine;
                clrText = m_clrSelectedText;
            } else if (isSelected) {              // フォーカスなしで選択
                clrLine = m_clrNoFocusSelectedLine;
                clrText = m_clrNoFocusSelectedText;
            } else {                              // 未選択
                // Unselected nodes are made non-opaque. The normal line colour is set but not
                // painted, so the tree's own background shows through.
                bPaintFlag = false;
                clrLine = m_clrNormalLine;
                clrText = m_clrNormalText;
            }
            pClsLabel.setFont(RJDGDDefine.FONT_STANDARD);
            pClsLabel.setOpaque(bPaintFlag);
            pClsLabel.setBackground(clrLine);
            pClsLabel.setForeground(clrText);
        }
        return pClsLabel;
    }
}
