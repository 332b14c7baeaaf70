/*
 * Draws each JTable cell as a new JLabel with the value's text in the standard font. Colours come
 * from fields inherited from RJDGDBaseRenderer. Three cases are tested in order: selected while
 * the table has focus, selected without focus, and unselected.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * RJDGDDefaultTableCellRendererクラス
 *
 */
public class RJDGDDefaultTableCellRenderer extends RJDGDBaseRenderer implements TableCellRenderer {
    private static final String CLASSNAME = "RJDGDDefaultTableCellRenderer";

//=========================================================================
// Method
//=========================================================================
    public static void main (String args[]) {
        // Only the rendering method is for use; running the class directly always throws.
        throw new UnsupportedOperationException();
    }

//=========================================================================
// Implementation of TableCellRenderer interface
//=========================================================================
    public Component getTableCellRendererComponent(
                        JTable table,
                        Object value,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column) {
        // For a null value this blank label is returned with no text, font or colours set.
        JLabel pClsLabel = new JLabel();
        if (value != null) {
            pClsLabel.setText(value.toString());
            Color clrLine = null;       // 行の色(背景色)
            Color clrText = null;       // 文字の色
            boolean bPaintFlag = true;  // 行の色描画フラグ
            // Focus comes from the whole table; the hasFocus, row and column parameters are not
            // consulted.
            if (table.hasFocus() && isSelected) { // フォーカスありで選択
                clrLine = m_clrSelectedLine;
                clrText = m_clrSelectedText;
            } else if (isSelected) {              // フォーカスなしで選択
                clrLine = m_clrNoFocusSelectedLine;
                clrText = m_clrNoFocusSelectedText;
            } else {                              // 未選択
                // Unselected cells are made non-opaque. The normal line colour is set but not
                // painted, so the table's own background shows through.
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
