package app.ui.handlers;

/**
 * One item of the online collection as the list holds it (ChartInfo.records): its id on the
 * server (c_id), name, chart content (FortuneProfile.toJson) and the time it was collected.
 */
public class JieQiEntry {
    /**
     * A long, matching AdConfig.collectionId for the item being edited.
     */
    public long id = 0;
    public String name = "";
    public String content = "";
    public String time = "";
}
