package app.ui.listeners;

/**
 * One scored five-element entry of a PillarChart: the element's name (金木水火土), its count (the
 * score) and, for a Creature.scoreSkill result, the hidden-stem slot (1-3, 0 for none).
 * Settled names, as the readers (BzShowForm, ShowWuXingActivity) use them: name was Suggester's
 * key and PillarChart's element, count was their score.
 */
public class Candidate {
    /**
     * Empty name and zero count mark an entry nobody has filled in.
     */
    public String name = "";
    public int count = 0;
    /**
     * 0 means no hidden-stem slot; a Creature.scoreSkill result uses 1-3.
     */
    public int slot = 0;
}
