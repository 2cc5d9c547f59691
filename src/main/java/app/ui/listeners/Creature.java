/*
 * Holds a creature's name, level, three skills and their powers, and derives one element key per
 * skill through CalendarTables.keyOf. exceedsThreshold and scoreSkill compare a requested key
 * against those derived keys, so the keys must be current before either is called: both
 * constructors derive them, but later changes to the skill fields need another normalizeKeys call.
 * applyRelations rescales mainWeight, first by relations between a field's name and this
 * creature's name, then by matchup totals that accumulateMatchup gathers from up to two other
 * creatures.
 */
package app.ui.listeners;

import app.util.TextHelper;

/**
 * Each creature carries a name, a level and up to three skills with their powers; the key
 * fields are filled from the skill names by normalizeKeys.
 * Settled names (PillarChart's): name was species, main/middle/residualElement were skillA/B/CKey,
 * main/middle/residualWeight were powerA/B/C, applyRelations was applyModifiers.
 */
public class Creature {
    /**
     * Both applyRelations and accumulateMatchup feed this name to the CalendarTables relation
     * checks, as this creature's side of each pair.
     */
    public String name = "";
    public int level = 0;
    public String skillA = "";
    public String skillB = "";
    public String skillC = "";
    /**
     * mainWeight is the only power that applyRelations modifies; the middle and residual powers
     * stay as constructed.
     */
    public int mainWeight = 0;
    public int middleWeight = 0;
    public int residualWeight = 0;
    /**
     * After normalizeKeys these keys are never null, because a null from keyOf is replaced, so the
     * equals calls in the query methods cannot throw.
     */
    public String mainElement = "";
    public String middleElement = "";
    public String residualElement = "";

    /**
     * Matchup totals rebuilt by applyRelations on every call; 克者劫力 lowers mainWeight and 克他劫力 raises
     * it.
     */
    public int 克者劫力 = 0;
    public int 克他劫力 = 0;

    public Creature(String name, int level, String sa, String sb, String sc, int pa, int pb, int pc) {
        this.name = name;
        this.level = level;
        this.skillA = sa;
        this.skillB = sb;
        this.skillC = sc;
        this.mainWeight = pa;
        this.middleWeight = pb;
        this.residualWeight = pc;
        // Keys are derived last, after the skill fields are set, so the new creature can be
        // queried at once.
        normalizeKeys();
    }

    /**
     * Copies only name, level, skills and powers; both matchup totals start at zero and keys
     * are recomputed.
     */
    public Creature(Creature c) {
        this.name = c.name;
        this.level = c.level;
        this.skillA = c.skillA;
        this.skillB = c.skillB;
        this.skillC = c.skillC;
        this.mainWeight = c.mainWeight;
        this.middleWeight = c.middleWeight;
        this.residualWeight = c.residualWeight;
        normalizeKeys();
    }

    /**
     * Each skill is mapped on its own. The method is final because the constructors call it, and a
     * subclass override would then run before the subclass is initialised.
     */
    public final void normalizeKeys() {
        this.mainElement = app.ui.listeners.CalendarTables.keyOf(skillA);
        this.middleElement = app.ui.listeners.CalendarTables.keyOf(skillB);
        this.residualElement = app.ui.listeners.CalendarTables.keyOf(skillC);
        if (this.mainElement == null) this.mainElement = "";
        if (this.middleElement == null) this.middleElement = "";
        if (this.residualElement == null) this.residualElement = "";
    }

    /**
     * The comparison is strict, so a weight equal to the threshold does not count: with
     * middleWeight 40, threshold 40 gives false and threshold 39 gives true. Every slot is tested,
     * so a key repeated in two slots passes if either weight is high enough.
     */
    public boolean exceedsThreshold(String key, int threshold) {
        if (mainElement.equals(key) && mainWeight > threshold) return true;
        if (middleElement.equals(key) && middleWeight > threshold) return true;
        if (residualElement.equals(key) && residualWeight > threshold) return true;
        return false;
    }

    // slot is 1, 2 or 3 for the matching skill, 0 when none matches
    public Candidate scoreSkill(String targetSkillKey, int threshold, double starBonus) {
        Candidate out = new Candidate();
        out.slot = 0;
        out.count = 0;
        int basePower;
        // Slots are tried in order main, middle, residual, and the first match wins, so a key held
        // in two slots only ever scores the earlier slot's power.
        if (mainElement.equals(targetSkillKey)) {
            out.slot = 1;
            basePower = mainWeight;
        } else if (middleElement.equals(targetSkillKey)) {
            out.slot = 2;
            basePower = middleWeight;
        } else if (residualElement.equals(targetSkillKey)) {
            out.slot = 3;
            basePower = residualWeight;
        } else {
            // With no match the result keeps slot 0 and count 0, which adds nothing to a Suggester
            // sum.
            return out;
        }
        // The matched power is passed as both of the last two arguments, and the double result is
        // truncated to int by the cast.
        out.count = (int) TextHelper.roundScaledDifference(1.0, starBonus, (double) basePower, (double) basePower);
        return out;
    }

    /**
     * Only mainWeight is changed; calling twice compounds the factors, since mainWeight is not restored
     * first.
     */
    public void applyRelations(ElementState field, Creature elementTurn, Creature ownerTurn) {
        String fieldName = field.name;
        // Each matching relation multiplies and rounds in turn: a mainWeight of 100 that is both
        // weakened and strengthened becomes 70, then 91.
        if (app.ui.listeners.CalendarTables.weakens(fieldName, name)) mainWeight = (int) Math.round(mainWeight * 0.7);
        if (app.ui.listeners.CalendarTables.strengthens(fieldName, name)) mainWeight = (int) Math.round(mainWeight * 1.3);
        if (app.ui.listeners.CalendarTables.drains(fieldName, name)) mainWeight = (int) Math.round(mainWeight * 0.7);
        if (app.ui.listeners.CalendarTables.exhausts(fieldName, name)) mainWeight = (int) Math.round(mainWeight * 0.7);

        // Both totals are reset so that only this call's two creatures count; a null creature adds
        // nothing.
        克他劫力 = 0;
        克者劫力 = 0;

        accumulateMatchup(elementTurn);
        accumulateMatchup(ownerTurn);

        int net = 克他劫力 - 克者劫力;
        // Clamped at -100 so the factor never goes negative; net -100 gives mainWeight 0, net +30
        // turns 100 into 130.
        if (net < -100) net = -100;
        // Worked through: mainWeight 91 with net -30 gives the factor 0.7f, and 91 × 0.7 = 63.7,
        // which rounds to 64.
        mainWeight = Math.round(mainWeight * (1 + (float) (net / 100.0)));
    }

    /**
     * Four independent checks run, and each can add to a total, covering both directions of the
     * restrain and counter relations. Only the third check raises 克他劫力; the others raise 克者劫力. A
     * single call can therefore add at most 110 to 克者劫力 and 30 to 克他劫力. Nothing here resets the
     * totals.
     */
    public final void accumulateMatchup(Creature other) {
        if (other == null) return;
        String oSpecies = other.name;

        // This creature restrains the other: it adds 50 or 30 when any of the five extra relations
        // also holds, otherwise 25 or 15, with the larger amount for a strong pair.
        if (app.ui.listeners.CalendarTables.restrains(name, oSpecies)) {
            if (app.ui.listeners.CalendarTables.clashes(name, oSpecies) || app.ui.listeners.CalendarTables.punishes(name, oSpecies) ||
                    app.ui.listeners.CalendarTables.harms(name, oSpecies) || app.ui.listeners.CalendarTables.breaks(name, oSpecies) ||
                    app.ui.listeners.CalendarTables.combines(name, oSpecies)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克者劫力 += 50; else 克者劫力 += 30;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克者劫力 += 25; else 克者劫力 += 15;
            }
        }

        // The other creature restrains this one: it adds 30 or 20 when an extra relation also
        // holds, otherwise 15 or 10.
        if (app.ui.listeners.CalendarTables.restrains(oSpecies, name)) {
            if (app.ui.listeners.CalendarTables.clashes(oSpecies, name) || app.ui.listeners.CalendarTables.punishes(oSpecies, name) ||
                    app.ui.listeners.CalendarTables.harms(oSpecies, name) || app.ui.listeners.CalendarTables.breaks(oSpecies, name) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, name)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(oSpecies, name)) 克者劫力 += 30; else 克者劫力 += 20;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克者劫力 += 15; else 克者劫力 += 10;
            }
        }

        // This creature counters the other. Here a non-strong pair earns the larger amount, 30
        // rather than 20.
        if (app.ui.listeners.CalendarTables.counters(name, oSpecies)) {
            if (app.ui.listeners.CalendarTables.clashes(name, oSpecies) || app.ui.listeners.CalendarTables.punishes(name, oSpecies) ||
                    app.ui.listeners.CalendarTables.harms(name, oSpecies) || app.ui.listeners.CalendarTables.breaks(name, oSpecies) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, name)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克他劫力 += 20; else 克他劫力 += 30;
            } else {
                // Like the other branches this adds to any earlier 克他劫力
                // from this call, by 10 or 15.
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克他劫力 += 10; else 克他劫力 += 15;
            }
        }

        // The other creature counters this one, and the amounts go to 克者劫力, so they lower
        // mainWeight.
        if (app.ui.listeners.CalendarTables.counters(oSpecies, name)) {
            if (app.ui.listeners.CalendarTables.clashes(oSpecies, name) || app.ui.listeners.CalendarTables.punishes(oSpecies, name) ||
                    app.ui.listeners.CalendarTables.harms(oSpecies, name) || app.ui.listeners.CalendarTables.breaks(oSpecies, name) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, name)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(oSpecies, name)) 克者劫力 += 20; else 克者劫力 += 30;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(name, oSpecies)) 克者劫力 += 10; else 克者劫力 += 15;
            }
        }
    }
}
