package app.ui.listeners;

/**
 * One scored five-element entry of a PillarChart: the element (金木水火土), its score and, for a
 * Creature.scoreSkill result, the hidden-stem slot (1-3, 0 for none).
 * Settled names: element is what Suggester called key and the readers called name; score is what
 * the readers called count (BzShowForm, ShowWuXingActivity).
 */
public class Candidate {
    public String element = "";
    public int score = 0;
    public int slot = 0;
}
