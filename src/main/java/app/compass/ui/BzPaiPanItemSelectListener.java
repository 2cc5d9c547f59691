package app.compass.ui;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.luopan.BzPaiPanForm;

public class BzPaiPanItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final BzPaiPanForm f;
    public BzPaiPanItemSelectListener(BzPaiPanForm f)
    {
        this.f=f;
    }
    // 将选中的位置交给窗体处理
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,long id)
    {
        // The raw adapter position goes straight to the form, so the list order must match what
        // selectQiXing expects.
        BzPaiPanForm.selectQiXing(this.f, position);
    }
    /**
     * Clearing the selection leaves the form as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent){}
}
