package app.ui.listeners;

import app.util.TextHelper;

/**
 * Each creature carries a species, a level and up to three skills with their powers; the key
 * fields are filled from the skill names by normalizeKeys.
 */
public class Creature {
    public String species = "";
    public int level = 0;
    public String skillA = "";
    public String skillB = "";
    public String skillC = "";
    public int powerA = 0;
    public int powerB = 0;
    public int powerC = 0;
    public String skillAKey = "";
    public String skillBKey = "";
    public String skillCKey = "";

    /**
     * Matchup totals rebuilt by applyModifiers on every call; 克者劫力 lowers powerA and 克他劫力 raises
     * it.
     */
    public int 克者劫力 = 0;
    public int 克他劫力 = 0;

    /**
     * Keys are derived at once, so skill names must be set before construction completes.
     */
    public Creature(String name, int level, String sa, String sb, String sc, int pa, int pb, int pc) {
        this.species = name;
        this.level = level;
        this.skillA = sa;
        this.skillB = sb;
        this.skillC = sc;
        this.powerA = pa;
        this.powerB = pb;
        this.powerC = pc;
        normalizeKeys();
    }

    /**
     * Copies only species, level, skills and powers; both matchup totals start at zero and keys
     * are recomputed.
     */
    public Creature(Creature c) {
        this.species = c.species;
        this.level = c.level;
        this.skillA = c.skillA;
        this.skillB = c.skillB;
        this.skillC = c.skillC;
        this.powerA = c.powerA;
        this.powerB = c.powerB;
        this.powerC = c.powerC;
        normalizeKeys();
    }

    /**
     * A null key becomes "", so equals calls on the keys never throw; a skill with no key then
     * matches only an empty target.
     */
    public final void normalizeKeys() {
        this.skillAKey = app.ui.listeners.CalendarTables.keyOf(skillA);
        this.skillBKey = app.ui.listeners.CalendarTables.keyOf(skillB);
        this.skillCKey = app.ui.listeners.CalendarTables.keyOf(skillC);
        if (this.skillAKey == null) this.skillAKey = "";
        if (this.skillBKey == null) this.skillBKey = "";
        if (this.skillCKey == null) this.skillCKey = "";
    }

    /**
     * True when any slot holding this key has power strictly above threshold; equal power does not
     * count.
     */
    public boolean exceedsThreshold(String key, int threshold) {
        if (skillAKey.equals(key) && powerA > threshold) return true;
        if (skillBKey.equals(key) && powerB > threshold) return true;
        if (skillCKey.equals(key) && powerC > threshold) return true;
        return false;
    }

    // slot is 1, 2 or 3 for the matching skill, 0 when none matches
    public Candidate scoreSkill(String targetSkillKey, int threshold, double starBonus) {
        Candidate out = new Candidate();
        out.slot = 0;
        out.score = 0;
        int basePower;
        if (skillAKey.equals(targetSkillKey)) {
            out.slot = 1;
            basePower = powerA;
        } else if (skillBKey.equals(targetSkillKey)) {
            out.slot = 2;
            basePower = powerB;
        } else if (skillCKey.equals(targetSkillKey)) {
            out.slot = 3;
            basePower = powerC;
        } else {
            return out;
        }
        // The same base power is passed for both value arguments, with the star bonus as the
        // scaling input.
        out.score = (int) TextHelper.roundScaledDifference(1.0, starBonus, (double) basePower, (double) basePower);
        return out;
    }

    /**
     * Only powerA is changed; calling twice compounds the factors, since powerA is not restored
     * first.
     */
    public void applyModifiers(ElementState field, Creature elementTurn, Creature ownerTurn) {
        String fieldName = field.name;
        // The four field checks are independent, so several can stack; e.g. weakens and drains
        // together give 100 → 70 → 49.
        if (app.ui.listeners.CalendarTables.weakens(fieldName, species)) powerA = (int) Math.round(powerA * 0.7);
        if (app.ui.listeners.CalendarTables.strengthens(fieldName, species)) powerA = (int) Math.round(powerA * 1.3);
        if (app.ui.listeners.CalendarTables.drains(fieldName, species)) powerA = (int) Math.round(powerA * 0.7);
        if (app.ui.listeners.CalendarTables.exhausts(fieldName, species)) powerA = (int) Math.round(powerA * 0.7);

        // Totals are reset here so each call reflects only the two turn creatures passed in.
        克他劫力 = 0;
        克者劫力 = 0;

        accumulateMatchup(elementTurn);
        accumulateMatchup(ownerTurn);

        int net = 克他劫力 - 克者劫力;
        // Clamped at -100 so the factor never goes negative; net -100 gives powerA 0, net +30
        // turns 100 into 130.
        if (net < -100) net = -100;
        powerA = Math.round(powerA * (1 + (float) (net / 100.0)));
    }

    /**
     * Adds to the running totals rather than resetting them; a null creature adds nothing.
     */
    public final void accumulateMatchup(Creature other) {
        if (other == null) return;
        String oSpecies = other.species;

        if (app.ui.listeners.CalendarTables.restrains(species, oSpecies)) {
            if (app.ui.listeners.CalendarTables.clashes(species, oSpecies) || app.ui.listeners.CalendarTables.punishes(species, oSpecies) ||
                    app.ui.listeners.CalendarTables.harms(species, oSpecies) || app.ui.listeners.CalendarTables.breaks(species, oSpecies) ||
                    app.ui.listeners.CalendarTables.combines(species, oSpecies)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克者劫力 += 50; else 克者劫力 += 30;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克者劫力 += 25; else 克者劫力 += 15;
            }
        }

        if (app.ui.listeners.CalendarTables.restrains(oSpecies, species)) {
            if (app.ui.listeners.CalendarTables.clashes(oSpecies, species) || app.ui.listeners.CalendarTables.punishes(oSpecies, species) ||
                    app.ui.listeners.CalendarTables.harms(oSpecies, species) || app.ui.listeners.CalendarTables.breaks(oSpecies, species) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, species)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(oSpecies, species)) 克者劫力 += 30; else 克者劫力 += 20;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克者劫力 += 15; else 克者劫力 += 10;
            }
        }

        if (app.ui.listeners.CalendarTables.counters(species, oSpecies)) {
            if (app.ui.listeners.CalendarTables.clashes(species, oSpecies) || app.ui.listeners.CalendarTables.punishes(species, oSpecies) ||
                    app.ui.listeners.CalendarTables.harms(species, oSpecies) || app.ui.listeners.CalendarTables.breaks(species, oSpecies) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, species)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克他劫力 += 20; else 克他劫力 += 30;
            } else {
                // Unlike the other branches this assigns rather than adds, so any earlier 克他劫力
                // from this call is replaced by 克者劫力 plus 10 or 15.
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克他劫力 = 克者劫力 + 10; else 克他劫力 = 克者劫力 + 15;
            }
        }

        if (app.ui.listeners.CalendarTables.counters(oSpecies, species)) {
            if (app.ui.listeners.CalendarTables.clashes(oSpecies, species) || app.ui.listeners.CalendarTables.punishes(oSpecies, species) ||
                    app.ui.listeners.CalendarTables.harms(oSpecies, species) || app.ui.listeners.CalendarTables.breaks(oSpecies, species) ||
                    app.ui.listeners.CalendarTables.combines(oSpecies, species)) {
                if (app.ui.listeners.CalendarTables.isStrongPair(oSpecies, species)) 克者劫力 += 20; else 克者劫力 += 30;
            } else {
                if (app.ui.listeners.CalendarTables.isStrongPair(species, oSpecies)) 克者劫力 += 10; else 克者劫力 += 15;
            }
        }
    }
}
