/*
 * Draws each JList entry as a new JLabel with the value's text in the standard font. Colours come
 * from fields inherited from RJDGDBaseRenderer. Three cases are tested in order: selected while
 * the list has focus, selected without focus, and unselected.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * RJDGDDefaultListCellRendererクラス
 *
 */
public class RJDGDDefaultListCellRenderer extends RJDGDBaseRenderer implements ListCellRenderer {
    private static final String CLASSNAME = "RJDGDDefaultListCellRenderer";

//=========================================================================
// Method
//=========================================================================
    public static void main (String args[]) {
        // Only the rendering method is for use; running the class directly always throws.
        throw new UnsupportedOperationException();
    }

//=========================================================================
// Implementation of ListCellRenderer interface
//=========================================================================
    public Component getListCellRendererComponent(
                        JList list,
                        Object value,
                        int index,
                        boolean isSelected,
                        boolean cellHasFocus) {
        // For a null value this blank label is returned with no text, font or colours set.
        JLabel pClsLabel = new JLabel();
        if (value != null) {
            pClsLabel.setText(value.toString());
            Color clrLine = null;       // 行の色(背景色)
            Color clrText = null;       // 文字の色
            boolean bPaintFlag = true;  // 行の色描画フラグ
            // Focus comes from the whole list; the cellHasFocus parameter is not consulted.
            if (list.hasFocus() && isSelected) { // フォーカスありで選択
                clrLine = m_clrSelectedLine;
                clrText = m_clrSelectedText;
            } else if (isSelected) {             // フォーカスなしで選択
                clrLine = m_clrNoFocusSelectedLine;
                clrText = m_clrNoFocusSelectedText;
            } else {                             // 未選択
                // Unselected rows are made non-opaque. The normal line colour is set but not
                // painted, so the list's own background shows through.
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
