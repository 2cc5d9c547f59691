package app.ui.listeners;

/**
 * The record the chart screen keeps of the form it was opened from (BzShowForm.formRecord); the
 * first commit declares the field and nothing reads or writes it yet.
 */
public class FormRecord {
}
