/*
 * Builds a four-pillar chart from four two-character strings. Each first character is looked up in
 * a ten-entry stem table and each second character in a twelve-entry branch table, and the chart
 * works on copies so the tables stay unchanged. A failed lookup falls back to a default copy and
 * clears complete. When every lookup succeeds, the constructor relates neighbouring stems and
 * branches through a Suggester, scores up to four candidate elements from stem strengths and
 * weighted branch components, feeds every branch component to the Suggester's four pass methods,
 * and copies the resulting candidates into results. All work happens in the constructor, so
 * results is ready as soon as it returns.
 */
package app.ui.listeners;

import java.util.ArrayList;

public class PillarChart {
    /**
     * Ten stem entries, all starting at the same value, 36. findStem returns these shared
     * instances, so the constructor copies them before any per-chart change.
     */
    public ElementState[] stems = new ElementState[]{
            new ElementState("甲", 36),
            new ElementState("乙", 36),
            new ElementState("丙", 36),
            new ElementState("丁", 36),
            new ElementState("戊", 36),
            new ElementState("己", 36),
            new ElementState("庚", 36),
            new ElementState("辛", 36),
            new ElementState("壬", 36),
            new ElementState("癸", 36)
    };

    /**
     * Twelve branch entries. Each row gives a name, an integer equal to the number of non-empty
     * components, the main, middle and residual element names, and their weights. The weights in
     * every row add up to 100, and an absent component is an empty name with weight 0.
     */
    public Creature[] branches = new Creature[]{
            new Creature("子", 1, "癸", "", "", 100, 0, 0),
            new Creature("丑", 3, "己", "癸", "辛", 60, 30, 10),
            new Creature("寅", 3, "甲", "丙", "戊", 60, 30, 10),
            new Creature("卯", 1, "乙", "", "", 100, 0, 0),
            new Creature("辰", 3, "戊", "乙", "癸", 60, 30, 10),
            new Creature("巳", 3, "丙", "戊", "庚", 60, 30, 10),
            new Creature("午", 2, "丁", "己", "", 70, 30, 0),
            new Creature("未", 3, "己", "丁", "乙", 60, 30, 10),
            new Creature("申", 3, "庚", "壬", "戊", 60, 30, 10),
            new Creature("酉", 1, "辛", "", "", 100, 0, 0),
            new Creature("戌", 3, "戊", "辛", "丁", 60, 30, 10),
            new Creature("亥", 2, "壬", "甲", "", 70, 30, 0)
    };

    /**
     * Linear search by exact string equality over the fixed ten entries. It returns the table
     * instance itself, or null when nothing matches; a null name also yields null.
     */
    public ElementState findStem(String name) {
        for(int index = 0; index < 10; ++index) {
            if (stems[index].name.equals(name)) {
                return stems[index];
            }
        }

        return null;
    }

    /**
     * Same search over the twelve branch entries. It returns the shared instance, which callers
     * must copy before changing any weights, or null when nothing matches.
     */
    public Creature findBranch(String name) {
        for(int index = 0; index < 12; ++index) {
            if (branches[index].name.equals(name)) {
                return branches[index];
            }
        }

        return null;
    }

    /**
     * Raw pillar strings as passed to the constructor; each is read as a stem character followed
     * by a branch character.
     */
    public String yearPillar = "";
    public String monthPillar = "";
    public String dayPillar = "";
    public String hourPillar = "";
    /**
     * Per-chart stem copies; after construction each is non-null, either a copy of a table entry
     * or a copy of defaultStem.
     */
    public ElementState yearStem = null;
    public ElementState monthStem = null;
    public ElementState dayStem = null;
    public ElementState hourStem = null;
    /**
     * Per-chart branch copies; monthBranch carries the enlarged weights when its lookup succeeded.
     */
    public Creature yearBranch = null;
    public Creature monthBranch = null;
    public Creature dayBranch = null;
    public Creature hourBranch = null;
    /**
     * Fallbacks copied in when a lookup fails. They hold the same values as the first stem row and
     * the first branch row but are separate instances.
     */
    public ElementState defaultStem = new ElementState("甲", 36);
    public Creature defaultBranch = new Creature("子", 1, "癸", "", "", 100, 0, 0);
    /**
     * Set in the constructor whether or not the chart is complete, so callers can read it even
     * when results is empty.
     */
    public Suggester calculator;
    /**
     * Starts true and is cleared by any failed lookup; when false, the scoring block is skipped
     * and results stays empty.
     */
    public boolean complete = true;
    /**
     * Holds the scored candidates copied from the Suggester at the end of a complete construction.
     */
    public ArrayList<Candidate> results = new ArrayList();

    /**
     * Splits the pillars, copies the eight looked-up entries, builds the Suggester, and for a
     * complete chart runs the whole scoring sequence. The order of steps matters: relations are
     * applied first, then the four candidates are scored, then the pass calls run, then results is
     * filled.
     */
    public PillarChart(String pillarYear, String pillarMonth, String pillarDay, String pillarHour) {
        this.calculator = null;
        this.yearPillar = pillarYear;
        this.monthPillar = pillarMonth;
        this.dayPillar = pillarDay;
        this.hourPillar = pillarHour;
        // Each pillar is split by position: index 0 is the stem and index 1 the branch. A string
        // shorter than two characters throws StringIndexOutOfBoundsException, and a null one
        // throws NullPointerException.
        String stemYear = this.yearPillar.substring(0, 1);
        String branchYear = this.yearPillar.substring(1, 2);
        String stemMonth = this.monthPillar.substring(0, 1);
        String branchMonth = this.monthPillar.substring(1, 2);
        String stemDay = this.dayPillar.substring(0, 1);
        String branchDay = this.dayPillar.substring(1, 2);
        String stemHour = this.hourPillar.substring(0, 1);
        String branchHour = this.hourPillar.substring(1, 2);
        ElementState stemRef = null;
        // All four stem lookups follow the same pattern: copy the table entry on success,
        // otherwise copy the default and mark the chart incomplete. The remaining pillars are
        // still processed, so every field ends non-null.
        stemRef = this.findStem(stemYear);
        if (stemRef == null) {
            this.yearStem = new ElementState(this.defaultStem);
            this.complete = false;
        } else {
            this.yearStem = new ElementState(stemRef);
        }

        stemRef = this.findStem(stemMonth);
        if (stemRef == null) {
            this.monthStem = new ElementState(this.defaultStem);
            this.complete = false;
        } else {
            this.monthStem = new ElementState(stemRef);
        }

        stemRef = this.findStem(stemDay);
        if (stemRef == null) {
            this.dayStem = new ElementState(this.defaultStem);
            this.complete = false;
        } else {
            this.dayStem = new ElementState(stemRef);
        }

        stemRef = this.findStem(stemHour);
        if (stemRef == null) {
            this.hourStem = new ElementState(this.defaultStem);
            this.complete = false;
        } else {
            this.hourStem = new ElementState(stemRef);
        }

        Creature refCr = null;
        // Branch lookups use the same copy-or-default pattern, except that the month branch also
        // gets its weights enlarged.
        refCr = this.findBranch(branchYear);
        if (refCr == null) {
            this.yearBranch = new Creature(this.defaultBranch);
            this.complete = false;
        } else {
            this.yearBranch = new Creature(refCr);
        }

        refCr = this.findBranch(branchMonth);
        if (refCr == null) {
            this.monthBranch = new Creature(this.defaultBranch);
            this.complete = false;
        } else {
            this.monthBranch = new Creature(refCr);
            // Only a found month branch is enlarged, and each weight grows by round(weight × 1.3),
            // about 2.3 times the table value. For example, 60/30/10 becomes 138/69/23, 100
            // becomes 230, and 0 stays 0. A defaulted month branch keeps its table weights.
            this.monthBranch.mainWeight += (int)Math.round((double)this.monthBranch.mainWeight * 1.3);
            this.monthBranch.middleWeight += (int)Math.round((double)this.monthBranch.middleWeight * 1.3);
            this.monthBranch.residualWeight += (int)Math.round((double)this.monthBranch.residualWeight * 1.3);
        }

        refCr = this.findBranch(branchDay);
        if (refCr == null) {
            this.dayBranch = new Creature(this.defaultBranch);
            this.complete = false;
        } else {
            this.dayBranch = new Creature(refCr);
        }

        refCr = this.findBranch(branchHour);
        if (refCr == null) {
            this.hourBranch = new Creature(this.defaultBranch);
            this.complete = false;
        } else {
            this.hourBranch = new Creature(refCr);
        }

        // The Suggester gets the copies in year, month, day, hour order, stems before branches,
        // even for an incomplete chart.
        this.calculator = new Suggester(this.yearStem, this.monthStem, this.dayStem, this.hourStem, this.yearBranch, this.monthBranch, this.dayBranch, this.hourBranch);
        // Scoring runs only when all eight lookups succeeded; clearing first keeps results limited
        // to this one run.
        if (this.complete) {
            this.results.clear();
            Suggester _S = this.calculator;
            // Each stem, then each branch, is related to its own counterpart and to its previous
            // and next neighbour in the Suggester's order, with null at both ends. All eight calls
            // finish before any strength or weight is read below.
            _S.firstElement.applyRelations(_S.firstCreature, (ElementState)null, _S.secondElement);
            _S.secondElement.applyRelations(_S.secondCreature, _S.firstElement, _S.thirdElement);
            _S.thirdElement.applyRelations(_S.thirdCreature, _S.secondElement, _S.fourthElement);
            _S.fourthElement.applyRelations(_S.fourthCreature, _S.thirdElement, (ElementState)null);
            _S.firstCreature.applyRelations(_S.firstElement, (Creature)null, _S.secondCreature);
            _S.secondCreature.applyRelations(_S.secondElement, _S.firstCreature, _S.thirdCreature);
            _S.thirdCreature.applyRelations(_S.thirdElement, _S.secondCreature, _S.fourthCreature);
            _S.fourthCreature.applyRelations(_S.fourthElement, _S.thirdCreature, (Creature)null);
            // First candidate, the third element: its own strength plus same-element stem support
            // plus weighted branch components. It is scored without any strength comparison.
            Candidate _C = new Candidate();
            _C.name = _S.thirdElement.element;
            int _Score = _S.thirdElement.strength;
            int _EleScore = 0;
            // Stem support: a matching second element adds its full strength, and then a matching
            // first adds its full strength too. Without the second, the first counts at 90%. For
            // example, strengths 40, 30 and 20 give 40 + 30 + 20 = 90; without the second match
            // they give 40 + round(18.0) = 58.
            if (_S.secondElement.element.equals(_C.name)) {
                _EleScore += _S.secondElement.strength;
                if (_S.firstElement.element.equals(_S.thirdElement.element)) {
                    _EleScore += _S.firstElement.strength;
                }
            } else if (_S.firstElement.element.equals(_S.thirdElement.element)) {
                _EleScore += (int)Math.round((double)_S.firstElement.strength * 0.9);
            }

            // A matching fourth element adds its full strength in either case.
            if (_S.fourthElement.element.equals(_S.thirdElement.element)) {
                _EleScore += _S.fourthElement.strength;
            }

            _Score += _EleScore;
            _EleScore = 0;
            // Counts branches, walked outward from the third creature, whose main and middle
            // components both miss. weightForRank turns that count into the ratio applied to the
            // farther branches.
            int _CreatureLevel = 0;
            // A main match takes the full main weight and skips the middle and residual checks.
            // Otherwise middle and residual are checked independently, and only a middle miss
            // raises the level.
            if (_S.thirdCreature.mainElement.equals(_S.thirdElement.element)) {
                _EleScore += _S.thirdCreature.mainWeight;
            } else {
                if (_S.thirdCreature.middleElement.equals(_S.thirdElement.element)) {
                    _EleScore += _S.thirdCreature.middleWeight;
                } else {
                    ++_CreatureLevel;
                }

                if (_S.thirdCreature.residualElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round((double)_S.thirdCreature.residualWeight * 1.0);
                }
            }

            // This ratio discounts the fourth and second creatures, which sit next to the third.
            double _Ratio = _S.weightForRank(_CreatureLevel);
            // The fourth creature never raises the level, so its misses have no effect on the
            // first creature's ratio.
            if (_S.fourthCreature.mainElement.equals(_S.thirdElement.element)) {
                // For example, a ratio of 0.5 and a main weight of 60 add round(30.0) = 30.
                _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.fourthCreature.mainWeight);
            } else {
                if (_S.fourthCreature.middleElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.fourthCreature.middleWeight);
                }

                if (_S.fourthCreature.residualElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.fourthCreature.residualWeight);
                }
            }

            if (_S.secondCreature.mainElement.equals(_S.thirdElement.element)) {
                _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.secondCreature.mainWeight);
            } else {
                if (_S.secondCreature.middleElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.secondCreature.middleWeight);
                } else {
                    ++_CreatureLevel;
                }

                if (_S.secondCreature.residualElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.secondCreature.residualWeight);
                }
            }

            // Recomputed so the first creature, the farthest one, is discounted by misses on both
            // the third and second creatures.
            _Ratio = _S.weightForRank(_CreatureLevel);
            if (_S.firstCreature.mainElement.equals(_S.thirdElement.element)) {
                _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.firstCreature.mainWeight);
            } else {
                if (_S.firstCreature.middleElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.firstCreature.middleWeight);
                }

                if (_S.firstCreature.residualElement.equals(_S.thirdElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio * (double)_S.firstCreature.residualWeight);
                }
            }

            // The count is stem score plus branch score, and containsCandidate guards against
            // adding a duplicate.
            _C.count = _Score + _EleScore;
            if (!_S.containsCandidate(_C)) {
                _S.candidates.add(_C);
            }

            // Second candidate, the first element. Its count is zeroed before the
            // containsCandidate check. Scoring runs only if the element is not already present and
            // isStrongerThan reports it stronger than neither the second nor the fourth element.
            _C = new Candidate();
            _C.name = _S.firstElement.element;
            _C.count = 0;
            if (!_S.containsCandidate(_C) && !_S.firstElement.isStrongerThan(_S.secondElement) && !_S.firstElement.isStrongerThan(_S.fourthElement)) {
                _Score = _S.firstElement.strength;
                _EleScore = 0;
                // Fourth-element support is scaled by 0.2, dropping to 0.1 once the second element
                // has matched. For example, a fourth strength of 40 adds 8, or 4 after a
                // second-element match.
                double _Ratio_1 = 0.2;
                if (_S.secondElement.element.equals(_S.firstElement.element)) {
                    _EleScore += _S.secondElement.strength;
                    _Ratio_1 = 0.1;
                }

                if (_S.fourthElement.element.equals(_S.firstElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_1 * (double)_S.fourthElement.strength);
                }

                _Score += _EleScore;
                _EleScore = 0;
                // Reset so this walk starts from the candidate's own branch: the first creature
                // counts at full weight, then the second, third and fourth count with the ratio
                // refreshed before each.
                _CreatureLevel = 0;
                if (_S.firstCreature.mainElement.equals(_S.firstElement.element)) {
                    _EleScore += _S.firstCreature.mainWeight;
                } else {
                    if (_S.firstCreature.middleElement.equals(_S.firstElement.element)) {
                        _EleScore += _S.firstCreature.middleWeight;
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.firstCreature.residualElement.equals(_S.firstElement.element)) {
                        _EleScore += _S.firstCreature.residualWeight;
                    }
                }

                double _Ratio_2 = _S.weightForRank(_CreatureLevel);
                if (_S.secondCreature.mainElement.equals(_S.firstElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.secondCreature.mainWeight);
                } else {
                    if (_S.secondCreature.middleElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.secondCreature.middleWeight);
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.secondCreature.residualElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.secondCreature.residualWeight);
                    }
                }

                _Ratio_2 = _S.weightForRank(_CreatureLevel);
                if (_S.thirdCreature.mainElement.equals(_S.firstElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.thirdCreature.mainWeight);
                } else {
                    if (_S.thirdCreature.middleElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.thirdCreature.middleWeight);
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.thirdCreature.residualElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.thirdCreature.residualWeight);
                    }
                }

                // The fourth creature is last in this walk, so its misses are not counted.
                _Ratio_2 = _S.weightForRank(_CreatureLevel);
                if (_S.fourthCreature.mainElement.equals(_S.firstElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.fourthCreature.mainWeight);
                } else {
                    if (_S.fourthCreature.middleElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.fourthCreature.middleWeight);
                    }

                    if (_S.fourthCreature.residualElement.equals(_S.firstElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_2 * (double)_S.fourthCreature.residualWeight);
                    }
                }

                // Added only if containsCandidate still reports no match after scoring.
                _C.count = _Score + _EleScore;
                if (!_S.containsCandidate(_C)) {
                    _S.candidates.add(_C);
                }
            }

            // Third candidate, the second element, guarded the same way against the first and
            // fourth elements.
            _C = new Candidate();
            _C.name = _S.secondElement.element;
            _C.count = 0;
            if (!_S.containsCandidate(_C) && !_S.secondElement.isStrongerThan(_S.firstElement) && !_S.secondElement.isStrongerThan(_S.fourthElement)) {
                _Score = _S.secondElement.strength;
                _EleScore = 0;
                // Stem support counts the first element at full strength and the fourth at 90%.
                // For example, strengths 30 and 40 add 30 + 36.
                if (_S.firstElement.element.equals(_S.secondElement.element)) {
                    _EleScore += _S.firstElement.strength;
                }

                if (_S.fourthElement.element.equals(_S.secondElement.element)) {
                    _EleScore += (int)Math.round((double)_S.fourthElement.strength * 0.9);
                }

                _Score += _EleScore;
                _EleScore = 0;
                // Walk order: second creature at full weight, then first, third and fourth.
                _CreatureLevel = 0;
                if (_S.secondCreature.mainElement.equals(_S.secondElement.element)) {
                    _EleScore += _S.secondCreature.mainWeight;
                } else {
                    if (_S.secondCreature.middleElement.equals(_S.secondElement.element)) {
                        _EleScore += _S.secondCreature.middleWeight;
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.secondCreature.residualElement.equals(_S.secondElement.element)) {
                        _EleScore += _S.secondCreature.residualWeight;
                    }
                }

                // A miss on the first creature does not raise the level, so the ratio recomputed
                // before the third creature equals this one.
                double _Ratio_3 = _S.weightForRank(_CreatureLevel);
                if (_S.firstCreature.mainElement.equals(_S.secondElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.firstCreature.mainWeight);
                } else {
                    if (_S.firstCreature.middleElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.firstCreature.middleWeight);
                    }

                    if (_S.firstCreature.residualElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.firstCreature.residualWeight);
                    }
                }

                _Ratio_3 = _S.weightForRank(_CreatureLevel);
                if (_S.thirdCreature.mainElement.equals(_S.secondElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.thirdCreature.mainWeight);
                } else {
                    if (_S.thirdCreature.middleElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.thirdCreature.middleWeight);
                    } else {
                        // Only a middle miss on the second or third creature raises the level used
                        // for the fourth.
                        ++_CreatureLevel;
                    }

                    if (_S.thirdCreature.residualElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.thirdCreature.residualWeight);
                    }
                }

                _Ratio_3 = _S.weightForRank(_CreatureLevel);
                if (_S.fourthCreature.mainElement.equals(_S.secondElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.fourthCreature.mainWeight);
                } else {
                    if (_S.fourthCreature.middleElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.fourthCreature.middleWeight);
                    }

                    if (_S.fourthCreature.residualElement.equals(_S.secondElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_3 * (double)_S.fourthCreature.residualWeight);
                    }
                }

                _C.count = _Score + _EleScore;
                if (!_S.containsCandidate(_C)) {
                    _S.candidates.add(_C);
                }
            }

            // Fourth candidate, the fourth element, scored only if it is not already present and
            // not stronger than the first or second element.
            _C = new Candidate();
            _C.name = _S.fourthElement.element;
            _C.count = 0;
            if (!_S.containsCandidate(_C) && !_S.fourthElement.isStrongerThan(_S.firstElement) && !_S.fourthElement.isStrongerThan(_S.secondElement)) {
                _Score = _S.fourthElement.strength;
                _EleScore = 0;
                // Stem support counts the first element at 80% and the second at 90%. For example,
                // strengths 30 and 40 add 24 + 36.
                if (_S.firstElement.element.equals(_S.fourthElement.element)) {
                    _EleScore += (int)Math.round((double)_S.firstElement.strength * 0.8);
                }

                if (_S.secondElement.element.equals(_S.fourthElement.element)) {
                    _EleScore += (int)Math.round((double)_S.secondElement.strength * 0.9);
                }

                _Score += _EleScore;
                _EleScore = 0;
                // Walk order: fourth creature at full weight, then third, second and first; misses
                // on the fourth, third and second raise the level.
                _CreatureLevel = 0;
                if (_S.fourthCreature.mainElement.equals(_S.fourthElement.element)) {
                    _EleScore += _S.fourthCreature.mainWeight;
                } else {
                    if (_S.fourthCreature.middleElement.equals(_S.fourthElement.element)) {
                        _EleScore += _S.fourthCreature.middleWeight;
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.fourthCreature.residualElement.equals(_S.fourthElement.element)) {
                        _EleScore += _S.fourthCreature.residualWeight;
                    }
                }

                double _Ratio_4 = _S.weightForRank(_CreatureLevel);
                if (_S.thirdCreature.mainElement.equals(_S.fourthElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.thirdCreature.mainWeight);
                } else {
                    if (_S.thirdCreature.middleElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.thirdCreature.middleWeight);
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.thirdCreature.residualElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.thirdCreature.residualWeight);
                    }
                }

                _Ratio_4 = _S.weightForRank(_CreatureLevel);
                if (_S.secondCreature.mainElement.equals(_S.fourthElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.secondCreature.mainWeight);
                } else {
                    if (_S.secondCreature.middleElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.secondCreature.middleWeight);
                    } else {
                        ++_CreatureLevel;
                    }

                    if (_S.secondCreature.residualElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.secondCreature.residualWeight);
                    }
                }

                _Ratio_4 = _S.weightForRank(_CreatureLevel);
                if (_S.firstCreature.mainElement.equals(_S.fourthElement.element)) {
                    _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.firstCreature.mainWeight);
                } else {
                    if (_S.firstCreature.middleElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.firstCreature.middleWeight);
                    }

                    if (_S.firstCreature.residualElement.equals(_S.fourthElement.element)) {
                        _EleScore += (int)Math.round(1.0 * _Ratio_4 * (double)_S.firstCreature.residualWeight);
                    }
                }

                _C.count = _Score + _EleScore;
                if (!_S.containsCandidate(_C)) {
                    _S.candidates.add(_C);
                }
            }

            // Every component of each branch, including empty ones with weight 0, goes to one pass
            // method: first creature to addFourthPass, second to addSecondPass, third to
            // addFirstPass and fourth to addThirdPass.
            _S.addFourthPass(_S.firstCreature.mainElement, _S.firstCreature.mainWeight);
            _S.addFourthPass(_S.firstCreature.middleElement, _S.firstCreature.middleWeight);
            _S.addFourthPass(_S.firstCreature.residualElement, _S.firstCreature.residualWeight);
            _S.addSecondPass(_S.secondCreature.mainElement, _S.secondCreature.mainWeight);
            _S.addSecondPass(_S.secondCreature.middleElement, _S.secondCreature.middleWeight);
            _S.addSecondPass(_S.secondCreature.residualElement, _S.secondCreature.residualWeight);
            _S.addFirstPass(_S.thirdCreature.mainElement, _S.thirdCreature.mainWeight);
            _S.addFirstPass(_S.thirdCreature.middleElement, _S.thirdCreature.middleWeight);
            _S.addFirstPass(_S.thirdCreature.residualElement, _S.thirdCreature.residualWeight);
            _S.addThirdPass(_S.fourthCreature.mainElement, _S.fourthCreature.mainWeight);
            _S.addThirdPass(_S.fourthCreature.middleElement, _S.fourthCreature.middleWeight);
            _S.addThirdPass(_S.fourthCreature.residualElement, _S.fourthCreature.residualWeight);
            // Copies the Suggester's candidates, in list order, into results after all the pass
            // calls have run.
            this.results.addAll(_S.candidates);
        }

    }
}
