/*
 * Transparent panel that listens to its own children. When a child implementing
 * RJDGDTransferKeyEventComponent is added, it gets a listener that re-targets each key press to
 * this panel and dispatches it here, so the panel's own key listeners also see the child's
 * presses. Because the panel implements that interface itself, a panel nested in another one
 * forwards presses upward in turn. Removing a child does nothing.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * RJDGD用 ＪＰａｎｅｌ 実装クラス.<br>
 * 透過のパネルです.<BR>
 *
 * RJDGD Component 対応.<br>
 * 子コンポーネントのキー押下を本パネルへ転送します.
 */
public class RJDGDBasePanel extends JPanel implements ContainerListener, RJDGDTransferKeyEventComponent
{

//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBasePanel";

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------

	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 本クラスの単体テスト用のメソッドです.<BR>
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {

	        RJDGDLogManager.setOutputLevel(0);

		    //テストケース用のデータ設定
	        JComponent ncTextButton = (JComponent) new RJDGDBaseButton("ただのボタン");

	        RJDGDBasePanel compPanel = new RJDGDBasePanel();

	        // Key presses forwarded from children that implement the transfer interface reach this
	        // listener as well.
	        compPanel.addKeyListener( new RJDGDDefaultCommonKeyAdapter() );

	        compPanel.setPreferredSize( new Dimension(120,90) );
	        compPanel.add( ncTextButton );

	        // Focus traversal cycles between the panel and the button, so both can receive key
	        // events in the test.
	        compPanel.setNextFocusableComponent( ncTextButton );
	        ncTextButton.setNextFocusableComponent( compPanel );

	    	JFrame frm = new JFrame("UnitTest Window (RJDGDBasePanel)");

	        // クローズした場合の処理コードを登録.

	        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	        frm.getContentPane().add(compPanel);
	        frm.pack();
	        frm.show();
	}

	/**
	 * コンストラクタ.
	 */
	public RJDGDBasePanel() {
		super();
		// 実際の初期化処理を呼び出します.
		initInstance();
	}


	/**
	 * 終端処理.
	 * <P>コンテナリスナを登録解除し、子コンポーネントをすべて削除します.</P>
	 * @throws Throwable 発生した例外
	 */
 	protected void finalize() throws Throwable {
	    // The listener is removed before removeAll, so removing the children triggers no callbacks
	    // on this panel.
	    this.removeContainerListener( this ); //終端処理
	    removeAll();
	    super.finalize();
	}

//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------

	/**
	 * インスタンスを初期化します.
	 * <P>
	 * 自身をコンテナリスナとして登録し、透過に設定します.
	 * </P>
	 */
	private void initInstance() {
	    // Only children added after this registration are seen, which covers every child because
	    // the constructor runs first.
	    this.addContainerListener( this );
	    this.setOpaque(false);
	}
	/**
	 * 即時登録処理.
	 * <P>Containerの中に登録されたコンポーネントにキー転送用のリスナを設定します.</P>
	 * @param e ContainerEvent イベント付随情報
	 */
	public void componentAdded(ContainerEvent e) {
        Component compTarget =  e.getChild();

        // Children without the transfer interface get no forwarding listener, so their key presses
        // stay with them.
        if( compTarget instanceof RJDGDTransferKeyEventComponent ){
	        //子コンポーネントのキー押下を本パネルへ転送するリスナーを設定
		    compTarget.addKeyListener(new KeyAdapter(){
                        // Only keyPressed is forwarded; key releases and typed keys are not.
                        public void keyPressed(KeyEvent k){
                             // The same event object is re-targeted and dispatched synchronously,
                             // so the panel's listeners see this panel as the source.
                             k.setSource(RJDGDBasePanel.this);
                             RJDGDBasePanel.this.dispatchEvent(k);
                        }
                    }
		    );
	    }
	}

	public void componentRemoved(ContainerEvent e) {
	}

}
