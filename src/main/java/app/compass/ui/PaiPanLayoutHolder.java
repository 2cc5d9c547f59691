/*
 * Builds and updates a nine-palace grid view for the compass reading held in paipanCode.
 * createView inflates lp_jiugong once, binds four edge labels, eight gua cells and nine qx cells,
 * then fills the edges and the grid. setPaipanCode and setQxLabels later write into those bound
 * views, so both need createView to run first or they dereference null fields. Each grid refresh
 * rotates the code through CompassSectorTable.rotatedSector for palace indexes 0..8, turns each
 * result into a label with toRingGroup, stores it in palaceLabels, and colors each shown cell with
 * colorIndexOf.
 */
package app.compass.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import app.util.TextHelper;

public class PaiPanLayoutHolder {

    public Activity activity = null;
    /**
     * Cached inflated layout: createView inflates only while this is null, so later calls rebind
     * and refill the same views.
     */
    public View rootView = null;

    public TextView topText = null;
    public TextView bottomText = null;
    public TextView leftText = null;
    public TextView rightText = null;
	/**
	 * There is no gua4 field, so the centre palace, index 4, gets a label in palaceLabels but no
	 * text view.
	 */
	public TextView gua0Text = null;
	public TextView gua1Text = null;
	public TextView gua2Text = null;
	public TextView gua3Text = null;
	public TextView gua5Text = null;
	public TextView gua6Text = null;
	public TextView gua7Text = null;
	public TextView gua8Text = null;
	public TextView qx0Text = null;
	public TextView qx1Text = null;
	public TextView qx2Text = null;
	public TextView qx3Text = null;
	public TextView qx4Text = null;
	public TextView qx5Text = null;
	public TextView qx6Text = null;
	public TextView qx7Text = null;
	public TextView qx8Text = null;
	
	/**
	 * The initial trigram names are replaced on every refreshGrid, after which index i holds the
	 * ring group of the code rotated by i.
	 */
	public String[] palaceLabels =
    		new String[]{
    	    PaiPanTerms.keyS,PaiPanTerms.keyU,PaiPanTerms.keyP,
    	    PaiPanTerms.keyO,PaiPanTerms.keyV,PaiPanTerms.keyQ,
    	    PaiPanTerms.keyN,PaiPanTerms.keyT,PaiPanTerms.keyR
    	};

    /**
     * Must be non-null when the views are filled, because PaiPanTerms.directionOf calls equals on
     * it.
     */
    public String paipanCode = "";

    /**
     * Only stores the arguments; no views exist until createView runs.
     */
    public PaiPanLayoutHolder(Activity activity, String paipanCode) {
        this.activity = activity;
        this.paipanCode = paipanCode;
    }
    
    /**
     * A null list or one with fewer than nine entries is ignored and leaves the old text; entries
     * past index 8 are never read. Requires createView first, because the qx fields start null.
     */
    public void setQxLabels(ArrayList<String> qxs)
    {
    	if(qxs == null || qxs.size() < 9)
    		return;
    	
    	String qx0 = qxs.get(0);
    	String qx1 = qxs.get(1);
    	String qx2 = qxs.get(2);
    	String qx3 = qxs.get(3);
    	String qx4 = qxs.get(4);
    	String qx5 = qxs.get(5);
    	String qx6 = qxs.get(6);
    	String qx7 = qxs.get(7);
    	String qx8 = qxs.get(8);
    	
    	// 分别设置到9个控件
    	qx0Text.setText(qx0);
    	qx1Text.setText(qx1);
    	qx2Text.setText(qx2);
    	qx3Text.setText(qx3);
    	qx4Text.setText(qx4);
    	qx5Text.setText(qx5);
    	qx6Text.setText(qx6);
    	qx7Text.setText(qx7);
    	qx8Text.setText(qx8);
    }

    public View createView() {
        // Inflated with a null parent, so the caller must attach the returned rootView itself.
        if (rootView == null) {
            rootView = activity.getLayoutInflater().inflate(
                    R.layout.lp_jiugong, null);
        }

        // These lookups run on every call, even when rootView came from the cache.
        topText = (TextView) rootView.findViewById(R.id.bz_paipan_qxfw_top_tv);
        bottomText = (TextView) rootView
                .findViewById(R.id.bz_paipan_qxfw_bottom_tv);
        leftText = (TextView) rootView
                .findViewById(R.id.bz_paipan_qxfw_left_tv);
        rightText = (TextView) rootView
                .findViewById(R.id.bz_paipan_qxfw_right_tv);

		gua0Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua0_tv);
		gua1Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua1_tv);
		gua2Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua2_tv);
		gua3Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua3_tv);
		gua5Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua5_tv);
		gua6Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua6_tv);
		gua7Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua7_tv);
		gua8Text = (TextView) rootView.findViewById(R.id.bz_paipan_gua8_tv);

		qx0Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv0);
		qx1Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv1);
		qx2Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv2);
		qx3Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv3);
		qx4Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv4);
		qx5Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv5);
		qx6Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv6);
		qx7Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv7);
		qx8Text = (TextView) rootView.findViewById(R.id.bz_paipan_qx_tv8);


        // The top edge shows the code's own direction, with the four cardinal names shortened,
        // e.g. 正南 becomes 南.
        topText.setText(PaiPanTerms.directionOf(paipanCode));

        // The right and bottom edges go through TextHelper.setConvertedText with the arguments 5
        // and 7. The left edge uses rotatedSector with 3 and then directionOf.
        TextHelper.setConvertedText(paipanCode,
                        5, rightText);
        TextHelper.setConvertedText(paipanCode,
                        7, bottomText);
        leftText.setText(PaiPanTerms.directionOf(CompassSectorTable.rotatedSector(paipanCode, 3)));

		// Must come after the findViewById calls, because refreshGrid writes straight into the gua
		// fields.
		refreshGrid();

        return rootView;
    }

    /**
     * For i from 0 to 8, palaceLabels[i] becomes toRingGroup(rotatedSector(paipanCode, i)). Index
     * 4 is computed but not shown; the other eight are written and colored.
     */
    public final void refreshGrid() {
        for (int i = 0; i < 9; i++) {
            // 取得此宫对应的字并换算成卦名
            String keyer = CompassSectorTable.rotatedSector(paipanCode, i);
            palaceLabels[i] = CompassSectorTable.toRingGroup(keyer);
        }

        String gua0 = palaceLabels[0];
        String gua1 = palaceLabels[1];
        String gua2 = palaceLabels[2];
        String gua3 = palaceLabels[3];
        String gua5 = palaceLabels[5];
        String gua6 = palaceLabels[6];
        String gua7 = palaceLabels[7];
        String gua8 = palaceLabels[8];

        gua0Text.setText(gua0);
        gua1Text.setText(gua1);
        gua2Text.setText(gua2);
        gua3Text.setText(gua3);
        gua5Text.setText(gua5);
        gua6Text.setText(gua6);
        gua7Text.setText(gua7);
        gua8Text.setText(gua8);

        applyColor(gua0Text, gua0);
        applyColor(gua1Text, gua1);
        applyColor(gua2Text, gua2);
        applyColor(gua3Text, gua3);
        applyColor(gua5Text, gua5);
        applyColor(gua6Text, gua6);
        applyColor(gua7Text, gua7);
        applyColor(gua8Text, gua8);
    }

    /**
     * Repeats createView's edge and grid updates for a new code without inflating again. Calling
     * it before createView fails on the null topText.
     */
    public void setPaipanCode(String paipanCode) {
        this.paipanCode = paipanCode;
        topText.setText(PaiPanTerms.directionOf(paipanCode));

        TextHelper.setConvertedText(paipanCode,
                5, rightText);
        TextHelper.setConvertedText(paipanCode,
                7, bottomText);

        leftText.setText(PaiPanTerms.directionOf(CompassSectorTable.rotatedSector(paipanCode, 3)));

        refreshGrid();
    }

    /**
     * Null views are skipped. The value from colorIndexOf goes straight to setTextColor, which
     * reads it as an ARGB color int.
     */
    public final void applyColor(TextView tv, String keyA) {
        if (tv == null)
            return;

        int co = CompassSectorTable.colorIndexOf(keyA);
        tv.setTextColor(co);
    }
}
