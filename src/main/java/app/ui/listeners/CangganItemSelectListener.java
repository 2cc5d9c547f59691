/*
 * Forwards every selection to CangganSetForm.onGanSelected with the fixed values "子" and 1 plus
 * the selected position; clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.mls.mdspaipan.pp.CangganSetForm;

public class CangganItemSelectListener implements AdapterView.OnItemSelectedListener
{
	public final CangganSetForm form;

	public CangganItemSelectListener(CangganSetForm form)
	{
		this.form = form;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
	{
		CangganSetForm.onGanSelected(this.form, "子", 1, position);
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}
