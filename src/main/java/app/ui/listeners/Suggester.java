/*
 * Collects scored skill-key candidates against four creatures. Each of the four pass methods uses
 * three creatures and leaves one out: the first pass skips the third creature, the second skips
 * the second, the third skips the fourth, and the fourth skips the first. A pass rejects a key
 * that is already listed or that any of its three creatures holds above the threshold. Otherwise
 * it records the threshold plus the three scoreSkill counts, where one creature's matching slot
 * sets the bonus given to the next creature scored. candidates persists across calls, and the
 * first pass to accept a key fixes that key's count.
 */
package app.ui.listeners;

import java.util.ArrayList;

public class Suggester {
    public ElementState firstElement = null;
    public ElementState secondElement = null;
    public ElementState thirdElement = null;
    public ElementState fourthElement = null;

    public Creature firstCreature = null;
    public Creature secondCreature = null;
    public Creature thirdCreature = null;
    public Creature fourthCreature = null;

    /**
     * Nothing here clears the list, and containsCandidate keeps each name in it at most once.
     */
    public ArrayList<Candidate> candidates = new ArrayList<Candidate>();

    public Suggester(ElementState First, ElementState Second, ElementState Third, ElementState Fourth, Creature p1, Creature p2, Creature p3, Creature p4) {
        this.firstElement = First;
        this.secondElement = Second;
        this.thirdElement = Third;
        this.fourthElement = Fourth;

        this.firstCreature = p1;
        this.secondCreature = p2;
        this.thirdCreature = p3;
        this.fourthCreature = p4;

        // Reading each name makes construction throw NullPointerException if any of the eight
        // arguments is null. The local variable is overwritten each time, and nothing from these
        // reads is kept.
        String s = this.firstElement.name;
        s = this.firstCreature.name;
        s = this.secondElement.name;
        s = this.secondCreature.name;
        s = this.thirdElement.name;
        s = this.thirdCreature.name;
        s = this.fourthElement.name;
        s = this.fourthCreature.name;
    }

    /**
     * Maps rank 3 to 0.4, rank 2 to 0.2, rank 1 to 0.1, and any other rank to 0.
     */
    public double weightForRank(int rank) {
        if (rank == 3) return 0.4;
        if (rank == 2) return 0.2;
        if (rank == 1) return 0.1;
        return 0.0;
    }

    /**
     * Does a linear scan matching on name alone, so two candidates with different counts but the
     * same name count as the same.
     */
    public boolean containsCandidate(Candidate c) {
        boolean jj;
        for (int i = 0; i < candidates.size(); i++) {
            jj = candidates.get(i).name.equals(c.name);
            if (jj) return true;
        }
        return false;
    }

    public final void addFirstPass(String skillKey, int threshold) {
        // A null or empty key ends the pass with no change to the list.
        if (skillKey == null || skillKey.length() < 1) return;

        Candidate cand = new Candidate();
        Candidate fourthScore;
        Candidate secondScore;
        Candidate firstScore;
        cand.name = skillKey;
        cand.count = 0;
        boolean qian;

        // Checking first means a key that is already listed is never rescored.
        qian = containsCandidate(cand);
        if (qian) return;
        qian = firstCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = secondCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = fourthCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;

        secondScore = secondCreature.scoreSkill(skillKey, threshold, 0);
        qian = (secondScore.slot == 1 || secondScore.slot == 2);
        double ww;
        // The first creature gets a 0.1 bonus only when the second creature matched in slot 3 or
        // not at all (slot 0).
        ww = (qian) ? 0.0 : 0.1;
        firstScore = firstCreature.scoreSkill(skillKey, threshold, ww);
        fourthScore = fourthCreature.scoreSkill(skillKey, threshold, 0);

        // The threshold is always included, so a key that no creature holds still gets count =
        // threshold. For example, threshold 10 with counts 5, 0 and 3 gives 18.
        cand.count = threshold + firstScore.count + secondScore.count + fourthScore.count;

        qian = containsCandidate(cand);
        if (!qian) candidates.add(cand);
    }

    public final void addSecondPass(String skillKey, int threshold) {
        if (skillKey == null || skillKey.length() < 1) return;

        Candidate cand = new Candidate();
        Candidate fourthScore;
        Candidate firstScore;
        Candidate thirdScore;
        cand.name = skillKey;
        cand.count = 0;
        boolean qian;

        qian = containsCandidate(cand);
        if (qian) return;
        qian = firstCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = thirdCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = fourthCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;

        // In this pass the bonus moves to the fourth creature, and the third creature's slot
        // decides it.
        firstScore = firstCreature.scoreSkill(skillKey, threshold, 0.0);
        thirdScore = thirdCreature.scoreSkill(skillKey, threshold, 0);
        qian = (thirdScore.slot == 1 || thirdScore.slot == 2);
        double ww;
        ww = (qian) ? 0.0 : 0.1;

        fourthScore = fourthCreature.scoreSkill(skillKey, threshold, ww);

        cand.count = threshold + firstScore.count + thirdScore.count + fourthScore.count;

        qian = containsCandidate(cand);
        if (!qian) candidates.add(cand);
    }

    public final void addThirdPass(String skillKey, int threshold) {
        if (skillKey == null || skillKey.length() < 1) return;

        Candidate cand = new Candidate();
        Candidate firstScore;
        Candidate secondScore;
        Candidate thirdScore;
        cand.name = skillKey;
        cand.count = 0;
        boolean qian;

        qian = containsCandidate(cand);
        if (qian) return;
        qian = firstCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = secondCreature.exceedsThreshold(skillKey, threshold);

        if (qian) return;
        qian = thirdCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;

        thirdScore = thirdCreature.scoreSkill(skillKey, threshold, 0);
        qian = (thirdScore.slot == 1 || thirdScore.slot == 2);
        double ww;
        ww = (qian) ? 0.0 : 0.1;
        secondScore = secondCreature.scoreSkill(skillKey, threshold, ww);
        qian = (secondScore.slot == 1 || secondScore.slot == 2);
        // The bonus chains: if the second creature also misses slots 1 and 2, the first creature
        // gets 0.2; otherwise it keeps the bonus set by the third. For example, third in slot 1
        // and second in slot 3 gives the first 0.2, while third in slot 3 and second in slot 2
        // gives the first 0.1.
        ww = (qian) ? ww : 0.2;
        firstScore = firstCreature.scoreSkill(skillKey, threshold, ww);

        cand.count = threshold + firstScore.count + secondScore.count + thirdScore.count;

        qian = containsCandidate(cand);
        if (!qian) candidates.add(cand);
    }

    public final void addFourthPass(String skillKey, int threshold) {
        if (skillKey == null || skillKey.length() < 1) return;

        Candidate cand = new Candidate();
        Candidate secondScore;
        Candidate thirdScore;
        Candidate fourthScore;
        cand.name = skillKey;
        cand.count = 0;
        boolean qian;

        qian = containsCandidate(cand);
        if (qian) return;

        // This pass leaves out the first creature, and the bonus chain runs from the second
        // creature to the third to the fourth.
        qian = secondCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;
        qian = thirdCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;
        qian = fourthCreature.exceedsThreshold(skillKey, threshold);
        if (qian) return;

        secondScore = secondCreature.scoreSkill(skillKey, threshold, 0);
        qian = (secondScore.slot == 1 || secondScore.slot == 2);
        double ww;
        ww = (qian) ? 0.0 : 0.1;
        thirdScore = thirdCreature.scoreSkill(skillKey, threshold, ww);
        qian = (thirdScore.slot == 1 || thirdScore.slot == 2);
        ww = (qian) ? ww : 0.2;
        fourthScore = fourthCreature.scoreSkill(skillKey, threshold, ww);

        cand.count = threshold + secondScore.count + thirdScore.count + fourthScore.count;

        qian = containsCandidate(cand);
        if (!qian) candidates.add(cand);
    }
}
