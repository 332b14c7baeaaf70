/*
 * Renders list items through the default renderer, then repaints only items that are selected
 * while the list lacks focus, using the guidance colors for an unfocused selection.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

public class RJDGDJWSListCellRenderer extends RJDGDDefaultListCellRenderer
{
   private static final String CLASSNAME = "RJDGDJWSListCellRenderer";
    
   public RJDGDJWSListCellRenderer()
   {
      super();
   }

   public Component getListCellRendererComponent( JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
   {
      JLabel           lbl     = null;
      Color  foregroundColor = null;
      Color  backgroundColor = null;

      lbl = (JLabel)super.getListCellRendererComponent(
         list, value, index, isSelected, cellHasFocus);

      if( value == null )
      {
         ;
      }
      else if( !list.hasFocus() || !isSelected )
      {
         // フォーカスを持っていないかまたは項目は無選択状態
         if( isSelected )
         {
            // 選択された項目だけ描画色を変える
            
            backgroundColor =
               RJDGDGuidanceManager.getColor("COLOR_BACK_NOSELECTLINE");
            foregroundColor =
               RJDGDGuidanceManager.getColor("COLOR_FORE_NOSELECTLINE");

            // Opaque is set so the new background is actually painted.
            lbl.setOpaque(true);
            lbl.setBackground(backgroundColor);
            lbl.setForeground(foregroundColor);
            
         }
      }
      return lbl;
   }

}
