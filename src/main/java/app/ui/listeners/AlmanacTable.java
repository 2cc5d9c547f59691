/*
 * Turns a term key plus a day number into a short word, in two ways: pickWord reads fixed tables
 * chosen by AppSettings.renyuan, while lookupWord reads twelve five-segment tables loaded from the
 * JSON string AppSettings.getRyZdyySets returns. The twelve arrays are shared mutable state:
 * lookupWord and buildSummary each call clearAllSlots and then parseConfig, which hands each
 * group's nested JSON to fillSlots, before they read the arrays. pickSlotText maps a day to the
 * segment whose cumulative day range covers it. joinSlots renders one table as segment text plus a
 * Chinese day numeral, and buildSummary stacks all twelve renderings.
 */
package app.ui.listeners;

import android.content.Context;

import app.hints.AppSettings;
import app.util.TextHelper;

import org.json.JSONObject;

/**
 * AlmanacTable
 *
 * 词表辅助类：
 * - 从设置中的 JSON 配置解析并缓存 12 组词表
 * - 按日数取对应文字，或把各组词表拼成汇总文字
 *
 * 每组词表由 5 段组成，每段有 text（文字）和 days（持续天数），
 * 各段天数累加即对应 1~30 日的具体文字显示。
 */
public class AlmanacTable {

	// 每组 5 段数据，每段含文字和天数
	public DaySlot[] slotsA = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	/**
	 * Each array is bound by position in three places. parseConfig fills them from the keys yin,
	 * mao, chen, si, wu, wei, shen, you, xu, hai, zi and chou. lookupWord reads them for 立春, 惊蛰,
	 * 清明, 立夏, 芒种, 小暑, 立秋, 白露, 寒露, 立冬, 大雪 and 小寒. buildSummary labels them 寅 through 丑 in the same
	 * order.
	 */
	public DaySlot[] slotsB = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] chenSlots = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsD = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsE = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsF = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] shenSlots = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] youSlots = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsI = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsJ = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] slotsK = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};
	public DaySlot[] chouSlots = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};

	/** 按当前设置、字段名和日数返回对应的文字 */
	public static String pickWord(String index, int importantDay) {
		// Static and independent of the arrays: the mode string picks one of four hard-coded trees
		// (zpzq, smth, yhzp, sftk), and any other mode returns the empty string. In every mode, an
		// index outside the twelve terms also returns the empty string. Days are not clamped, so
		// zero or negative counts fall into the first range. Example in zpzq mode with 立春: day 5
		// returns 戊, day 10 fails both tests and returns 丙, and day 20 returns 甲.
		boolean isFirstMode = AppSettings.renyuan.equals("zpzq");
		String firstWord = "庚";
		String secondWord = "乙";
		String resultStr = "";
		if (isFirstMode) {
			if (!index.equals("立春")) {
				if (!index.equals("惊蛰")) {
					if (!index.equals("清明")) {
						if (!index.equals("立夏")) {
							if (index.equals("芒种")) {
								if (importantDay <= 10) {
									return "丙";
								}
								if (importantDay > 10 && importantDay <= 19) {
									return "己";
								}
							} else {
								if (!index.equals("小暑")) {
									if (index.equals("立秋")) {
										if (importantDay <= 10) {
											return "戊己";
										}
										// Days up to 10 have already returned, so this test only
										// sends days over 13 to 庚; days 11 to 13 fall through to 壬
										// below.
										if (importantDay <= 10 || importantDay > 13) {
											return firstWord;
										}
									} else {
										boolean indexMatches = index.equals("白露");
										// From here on secondWord holds 辛, so 小寒 days 10 to 12
										// below return 辛; the 小暑 branch never passes this line and
										// still returns 乙.
										secondWord = "辛";
										if (indexMatches) {
											if (importantDay <= 10) {
												return firstWord;
											}
											return secondWord;
										}
										if (index.equals("寒露")) {
											if (importantDay <= 9) {
												return secondWord;
											}
											if (importantDay > 9 && importantDay <= 12) {
												return "丁";
											}
											return "戊";
										}
										if (index.equals("立冬")) {
											if (importantDay <= 7) {
												return "戊";
											}
											if (importantDay > 7 && importantDay <= 12) {
												return "甲";
											}
										} else {
											if (!index.equals("大雪")) {
												if (index.equals("小寒")) {
													if (importantDay <= 9) {
														return "癸";
													}
													if (importantDay > 9 && importantDay <= 12) {
														return secondWord;
													}
													return "己";
												}
												return resultStr;
											}
											if (importantDay > 10) {
												return "癸";
											}
										}
									}
									// Shared fall-through result, reached by 立秋 days 11 to 13, 立冬
									// days over 12 and 大雪 days up to 10.
									return "壬";
								}
								if (importantDay > 9) {
									if (importantDay > 9 && importantDay <= 12) {
										return secondWord;
									}
									return "己";
								}
							}
							// Reached by 芒种 past day 19 and by 小暑 days up to 9.
							return "丁";
						}
						if (importantDay <= 5) {
							return "戊";
						}
						if (importantDay <= 5 || importantDay > 14) {
							return "丙";
						}
						return firstWord;
					}
					// For 清明, days up to 9 give 乙, days 10 to 12 give 癸 and later days give 戊.
					if (importantDay <= 9) {
						return secondWord;
					}
					if (importantDay <= 9 || importantDay > 12) {
						return "戊";
					}
					return "癸";
				}
				if (importantDay <= 10) {
					return "甲";
				}
				return secondWord;
			}
			if (importantDay <= 7) {
				return "戊";
			}
			if (importantDay <= 7 || importantDay > 14) {
				return "甲";
			}
			return "丙";
		}
		if (AppSettings.renyuan.equals("smth")) {
			if (!index.equals("立春")) {
				if (!index.equals("惊蛰")) {
					if (!index.equals("清明")) {
						if (!index.equals("立夏")) {
							if (index.equals("芒种")) {
								if (importantDay <= 9) {
									return "丙";
								}
								if (importantDay > 9 && importantDay <= 12) {
									return "己";
								}
							} else {
								if (!index.equals("小暑")) {
									if (!index.equals("立秋")) {
										if (index.equals("白露")) {
											if (importantDay <= 7) {
												return "庚";
											}
											if (importantDay > 7 && importantDay <= 10) {
												return "丁";
											}
										} else if (index.equals("寒露")) {
											if (importantDay > 7) {
												if (importantDay > 7 && importantDay <= 12) {
													return "丁";
												}
												return "戊";
											}
										} else {
											if (index.equals("立冬")) {
												if (importantDay <= 7) {
													return "戊";
												}
												if (importantDay > 7 && importantDay <= 12) {
													return "甲";
												}
												return "壬";
											}
											if (index.equals("大雪")) {
												if (importantDay <= 9) {
													return "壬";
												}
												if (importantDay <= 9 || importantDay > 12) {
													return "癸";
												}
											} else {
												if (!index.equals("小寒")) {
													return resultStr;
												}
												if (importantDay <= 7) {
													return "癸";
												}
												if (importantDay <= 7 || importantDay > 12) {
													return "己";
												}
											}
										}
										// Fall-through result for 白露 past day 10, 寒露 up to day 7,
										// 大雪 days 10 to 12 and 小寒 days 8 to 12.
										return "辛";
									}
									// Example in smth mode with 立秋: days 1 to 7 give 己, 8 to 10
									// give 戊, 11 to 13 give 壬 and 14 onward give 庚.
									if (importantDay <= 7) {
										return "己";
									}
									if (importantDay > 7 && importantDay <= 10) {
										return "戊";
									}
									if (importantDay <= 10 || importantDay > 13) {
										return "庚";
									}
									return "壬";
								}
								if (importantDay > 7) {
									if (importantDay > 7 && importantDay <= 12) {
										return "乙";
									}
									return "己";
								}
							}
							// Reached by 芒种 past day 12 and by 小暑 days up to 7.
							return "丁";
						}
						if (importantDay <= 7) {
							return "戊";
						}
						if (importantDay <= 7 || importantDay > 12) {
							return "丙";
						}
						return "庚";
					}
					if (importantDay <= 9) {
						return "乙";
					}
					if (importantDay > 9 && importantDay <= 12) {
						return "癸";
					}
					return "戊";
				}
				if (importantDay <= 9) {
					return "甲";
				}
				if (importantDay > 9 && importantDay <= 12) {
					return "癸";
				}
				return "乙";
			}
			if (importantDay <= 7) {
				return "己";
			}
			if (importantDay <= 7 || importantDay > 12) {
				return "甲";
			}
			return "丙";
		}
		if (AppSettings.renyuan.equals("yhzp")) {
			if (!index.equals("立春")) {
				if (!index.equals("惊蛰")) {
					if (!index.equals("清明")) {
						if (!index.equals("立夏")) {
							if (index.equals("芒种")) {
								if (importantDay <= 10) {
									return "丙";
								}
								if (importantDay > 10 && importantDay <= 20) {
									return "己";
								}
							} else {
								if (!index.equals("小暑")) {
									if (!index.equals("立秋")) {
										if (index.equals("白露")) {
											if (importantDay <= 10) {
												return firstWord;
											}
										} else if (index.equals("寒露")) {
											if (importantDay > 9) {
												if (importantDay > 9 && importantDay <= 12) {
													return "丁";
												}
												return "戊";
											}
										} else {
											if (index.equals("立冬")) {
												if (importantDay <= 7) {
													return "戊";
												}
												if (importantDay > 7 && importantDay <= 12) {
													return "甲";
												}
												return "壬";
											}
											if (index.equals("大雪")) {
												if (importantDay <= 10) {
													return "壬";
												}
												return "癸";
											}
											if (!index.equals("小寒")) {
												return resultStr;
											}
											if (importantDay <= 9) {
												return "癸";
											}
											if (importantDay <= 9 || importantDay > 12) {
												return "己";
											}
										}
										// Fall-through result for 白露 past day 10, 寒露 up to day 9
										// and 小寒 days 10 to 12.
										return "辛";
									}
									if (importantDay <= 7) {
										return "己";
									}
									if (importantDay > 7 && importantDay <= 10) {
										return "戊";
									}
									if (importantDay <= 10 || importantDay > 13) {
										return firstWord;
									}
									return "壬";
								}
								if (importantDay > 9) {
									if (importantDay > 9 && importantDay <= 12) {
										return "乙";
									}
									return "己";
								}
							}
							// Reached by 芒种 past day 20 and by 小暑 days up to 9.
							return "丁";
						}
						if (importantDay <= 5) {
							return "戊";
						}
						if (importantDay <= 5 || importantDay > 14) {
							return "丙";
						}
						return firstWord;
					}
					if (importantDay <= 9) {
						return "乙";
					}
					if (importantDay <= 9 || importantDay > 12) {
						return "戊";
					}
					return "癸";
				}
				if (importantDay <= 10) {
					return "甲";
				}
				return "乙";
			}
			if (importantDay <= 7) {
				return "戊";
			}
			if (importantDay <= 7 || importantDay > 14) {
				return "甲";
			}
			return "丙";
		}
		if (AppSettings.renyuan.equals("sftk")) {
			if (!index.equals("立春")) {
				if (!index.equals("惊蛰")) {
					if (index.equals("清明")) {
						if (importantDay <= 9) {
							return "乙";
						}
						if (importantDay <= 9 || importantDay > 12) {
							return "戊";
						}
						return "癸";
					}
					if (index.equals("立夏")) {
						if (importantDay <= 7) {
							return "戊";
						}
						if (importantDay <= 7 || importantDay > 14) {
							return "丙";
						}
						return "庚";
					}
					if (index.equals("芒种")) {
						if (importantDay <= 10) {
							return "丙";
						}
						if (importantDay > 10 && importantDay <= 17) {
							return "己";
						}
						return "丁";
					}
					if (index.equals("小暑")) {
						if (importantDay > 9) {
							if (importantDay > 9 && importantDay <= 12) {
								return "乙";
							}
							return "己";
						}
						return "丁";
					}
					if (index.equals("立秋")) {
						if (importantDay <= 7) {
							return "戊";
						}
						if (importantDay <= 7 || importantDay > 14) {
							return "庚";
						}
						return "壬";
					}
					if (index.equals("白露")) {
						if (importantDay <= 10) {
							return "庚";
						}
						return "辛";
					}
					if (index.equals("寒露")) {
						if (importantDay > 9) {
							if (importantDay > 9 && importantDay <= 12) {
								return "丁";
							}
							return "戊";
						}
						return "辛";
					}
					if (!index.equals("立冬")) {
						if (index.equals("大雪")) {
							if (importantDay <= 10) {
								return "壬";
							}
							return "癸";
						}
						if (!index.equals("小寒")) {
							return resultStr;
						}
						if (importantDay <= 9) {
							return "癸";
						}
						if (importantDay <= 9 || importantDay > 12) {
							return "己";
						}
						return "辛";
					}
					if (importantDay <= 7) {
						return "戊";
					}
					if (importantDay <= 7 || importantDay > 12) {
						return "壬";
					}
				} else if (importantDay > 10) {
					return "乙";
				}
			} else {
				if (importantDay <= 7) {
					return "戊";
				}
				if (importantDay > 7 && importantDay <= 14) {
					return "丙";
				}
			}
			// Assigned rather than returned: 立春 past day 14, 惊蛰 up to day 10 and 立冬 days 8 to 12
			// all end here with 甲.
			resultStr = "甲";
		}

		// Only the sftk fall-through sets this value; every other path that reaches here leaves it
		// empty.
		return resultStr;
	}

	/**
	 * 按字段名取当天对应的文字，设置中有配置时先重新载入词表
	 *
	 * @param index 字段名
	 * @param importantDay 日数（超过 30 按 30 计）
	 * @return 该日对应的文字，无匹配返回空字符串
	 */
	public String lookupWord(Context paramContext, String index, int importantDay) {
		// The config is reread and reparsed on every call, so settings changes are picked up
		// without rebuilding the object. A value shorter than two characters skips the reload, and
		// lookups then use whatever the arrays last held. On a fresh instance those arrays are all
		// empty.
		String rysZdyyStr = AppSettings.getRyZdyySets(paramContext);
		if (rysZdyyStr.length() >= 2) {
			clearAllSlots();
			parseConfig(rysZdyyStr);
		}
		// Each term key selects one array; any other index returns the empty string without
		// looking at the day.
		if (index.equals("立春")) {
			return pickSlotText(slotsA, importantDay);
		}
		if (index.equals("惊蛰")) {
			return pickSlotText(slotsB, importantDay);
		}
		if (index.equals("清明")) {
			return pickSlotText(chenSlots, importantDay);
		}
		if (index.equals("立夏")) {
			return pickSlotText(slotsD, importantDay);
		}
		if (index.equals("芒种")) {
			return pickSlotText(slotsE, importantDay);
		}
		if (index.equals("小暑")) {
			return pickSlotText(slotsF, importantDay);
		}
		if (index.equals("立秋")) {
			return pickSlotText(shenSlots, importantDay);
		}
		if (index.equals("白露")) {
			return pickSlotText(youSlots, importantDay);
		}
		if (index.equals("寒露")) {
			return pickSlotText(slotsI, importantDay);
		}
		if (index.equals("立冬")) {
			return pickSlotText(slotsJ, importantDay);
		}
		if (index.equals("大雪")) {
			return pickSlotText(slotsK, importantDay);
		}
		if (index.equals("小寒")) {
			return pickSlotText(chouSlots, importantDay);
		}
		return "";
	}

	/**
	 * 把一组词表中有内容的各段拼成文字：段文字 + 天数对应的汉字，
	 * 结果长于 2 时再加上前缀
	 */
	public final String joinSlots(String prefix, DaySlot[] slots) {
		String fullText = "";
		for (int idx = 0; idx < 5; idx++) {
			// Segments with zero or negative days, or with empty text, are skipped entirely. The
			// comma separator is added only once the result already has content.
			if (slots[idx].days > 0 && slots[idx].text.length() > 0) {
				if (fullText.length() > 0) {
					fullText = TextHelper.concat2(fullText, "，");
				}
				StringBuilder builder = TextHelper.startBuilder(fullText).append(slots[idx].text);
				int days = slots[idx].days;
				String dayText;
				// Day counts become Chinese numerals: 7 gives 七; 15 has tens 1 and so gives 十 plus
				// 五; 20 gives 二 plus 十 with an empty ones digit; 23 gives 二十三.
				if (days < 10) {
					dayText = digitToText(days);
				} else {
					int tens = days / 10;
					int ones = days % 10;
					String tensDigit = digitToText(tens);
					String onesDigit = digitToText(ones);
					String display = "十";
					if (tens != 1) {
						display = TextHelper.concat2(tensDigit, "十");
					}
					dayText = TextHelper.concat2(display, onesDigit);
				}
				// TextHelper.finishBuilder receives the builder, which already holds the running
				// text and this segment's text, together with the numeral and 日, and produces the
				// new running string.
				fullText = TextHelper.finishBuilder(builder, dayText, "日");
			}
		}
		// An empty table returns the empty string with no prefix or colon; the prefix is added
		// only when more than two characters were built.
		return fullText.length() > 2 ? TextHelper.concat3(prefix, "：", fullText) : fullText;
	}

	/**
	 * 将各组词表拼成一段汇总文字，配置过短时返回空
	 */
	public String buildSummary(Context paramContext)
	{
		// 读取设置中的词表配置
		String tongshu = AppSettings.getRyZdyySets(paramContext);
		String text = "";
		// Returns before touching the arrays, so a short config leaves previously parsed data in
		// place.
		if(tongshu.length()<2)
			return "";
		clearAllSlots();
		parseConfig(tongshu);
		String tongshuA = joinSlots("寅", this.slotsA);
		String tongshuB = joinSlots("卯", this.slotsB);
		String tongshuC = joinSlots("辰", this.chenSlots);
		String tongshuD = joinSlots("巳", this.slotsD);
		String tongshuE = joinSlots("午", this.slotsE);
		String tongshuF = joinSlots("未", this.slotsF);
		String tongshuG = joinSlots("申", this.shenSlots);
		String tongshuH = joinSlots("酉", this.youSlots);
		String tongshuI = joinSlots("戌", this.slotsI);
		String tongshuJ = joinSlots("亥", this.slotsJ);
		String tongshuK = joinSlots("子", this.slotsK);
		String tongshuL = joinSlots("丑", this.chouSlots);
		//拼接：只有全部 12 组都有内容时才得到结果
		if (tongshuA.length() >= 2) {
			String textA = TextHelper.concat2("", tongshuA);
			if (tongshuB.length() >= 2) {
				String textB = TextHelper.concat2(TextHelper.concat2(textA, "；\n"), tongshuB);
				if (tongshuC.length() >= 2) {
					String textC = TextHelper.concat2(TextHelper.concat2(textB, "；\n"), tongshuC);
					if (tongshuD.length() >= 2) {
						String textD = TextHelper.concat2(TextHelper.concat2(textC, "；\n"), tongshuD);
						if (tongshuE.length() >= 2) {
							String textE = TextHelper.concat2(TextHelper.concat2(textD, "；\n"), tongshuE);
							if (tongshuF.length() >= 2) {
								String textF = TextHelper.concat2(TextHelper.concat2(textE, "；\n"), tongshuF);
								if (tongshuG.length() >= 2) {
									String textG = TextHelper.concat2(TextHelper.concat2(textF, "；\n"), tongshuG);
									if (tongshuH.length() >= 2) {
										String textH = TextHelper.concat2(TextHelper.concat2(textG, "；\n"), tongshuH);
										if (tongshuI.length() >= 2) {
											String textI = TextHelper.concat2(TextHelper.concat2(textH, "；\n"), tongshuI);
											if (tongshuJ.length() >= 2) {
												String textJ = TextHelper.concat2(TextHelper.concat2(textI, "；\n"), tongshuJ);
												if (tongshuK.length() >= 2) {
													String textK = TextHelper.concat2(TextHelper.concat2(textJ, "；\n"), tongshuK);
													if (tongshuL.length() >= 2) {
														text = TextHelper.concat2(TextHelper.concat2(textK, "；\n"), tongshuL);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return text;
	}

	/**
	 * Handles single digits only: 1 to 9 map to numerals, while 0 and any other value give the
	 * empty string. joinSlots relies on this so that 20 prints with no ones digit.
	 */
	public final String digitToText(int paramInt) {
		if (paramInt == 0)
			return "";
		if (paramInt == 1)
			return "一";
		if (paramInt == 2)
			return "二";
		if (paramInt == 3)
			return "三";
		if (paramInt == 4)
			return "四";
		if (paramInt == 5)
			return "五";
		if (paramInt == 6)
			return "六";
		if (paramInt == 7)
			return "七";
		if (paramInt == 8)
			return "八";
		if (paramInt == 9)
			return "九";
		return "";
	}

	/**
	 * 按各段天数累加，找出当天所在段的文字
	 *
	 * @param slot 一组词表
	 * @param importantDay 日数（超过 30 按 30 计）
	 * @return 对应日期的文字，无匹配时返回空
	 */
	public final String pickSlotText(DaySlot[] slot, int importantDay) {
		// Segment k covers the days after the sum of the earlier segments' days, up to that sum
		// plus its own days. Example with days 7, 7, 16, 0, 0: days 1 to 7 pick segment 0, days 8
		// to 14 segment 1, and days 15 to 30 segment 2. A skipped segment still adds its days to
		// later offsets, so days in its range return the empty string, as do days past the total.
		int i;
		String tongshu = "";
		if (slot.length < 5)
			return "";
		// Day 31 and above are treated as day 30; zero or negative days still satisfy the first
		// segment's upper bound.
		if (importantDay > 30)
			importantDay = 30;

		i = slot[0].text.length();
		if (slot[0].days > 0 && i > 0 && importantDay <= slot[0].days) {
			tongshu = slot[0].text;
		}
		i = slot[1].text.length();
		if (slot[1].days > 0 && i > 0) {
			int importantDay2 = slot[0].days;
			int importantDay3 = slot[0].days + slot[1].days;
			if (importantDay > importantDay2 && importantDay <= importantDay3) {
				tongshu = slot[1].text;
			}
		}
		i = slot[2].text.length();
		if (slot[2].days > 0 && i > 0) {
			int importantDay2 = slot[0].days + slot[1].days;
			int importantDay3 = slot[0].days + slot[1].days + slot[2].days;
			if (importantDay > importantDay2 && importantDay <= importantDay3) {
				tongshu = slot[2].text;
			}
		}
		i = slot[3].text.length();
		if (slot[3].days > 0 && i > 0) {
			int importantDay2 = slot[0].days + slot[1].days + slot[2].days;
			int importantDay3 = slot[0].days + slot[1].days + slot[2].days + slot[3].days;
			if (importantDay > importantDay2 && importantDay <= importantDay3) {
				tongshu = slot[3].text;
			}
		}
		i = slot[4].text.length();
		if (slot[4].days > 0 && i > 0) {
			int importantDay2 = slot[0].days + slot[1].days + slot[2].days + slot[3].days;
			int importantDay3 = slot[0].days + slot[1].days + slot[2].days + slot[3].days + slot[4].days;
			if (importantDay > importantDay2 && importantDay <= importantDay3) {
				tongshu = slot[4].text;
			}
		}
		return tongshu;
	}


	/** 清空所有词表 */
	public final void clearAllSlots() {
		// Callers run this before parseConfig so that a group whose parse fails is left empty
		// rather than keeping values from an earlier config.
		clearSlots(this.slotsA);
		clearSlots(this.slotsB);
		clearSlots(this.chenSlots);
		clearSlots(this.slotsD);
		clearSlots(this.slotsE);
		clearSlots(this.slotsF);
		clearSlots(this.shenSlots);
		clearSlots(this.youSlots);
		clearSlots(this.slotsI);
		clearSlots(this.slotsJ);
		clearSlots(this.slotsK);
		clearSlots(this.chouSlots);
	}

	/**
	 * 解析词表 JSON 配置
	 * 每组的值是一个含 5 段文字与 days1~days5 的 JSON 字符串
	 */
	public final void parseConfig(String paramString) {
		try
		{
			// All twelve getString reads happen before any fillSlots call, so a single missing key
			// throws JSONException and leaves every array as cleared.
			JSONObject localJSONObject = new JSONObject(paramString);
			String text1 = localJSONObject.getString("yin");
			String text2 = localJSONObject.getString("mao");
			String chenJson = localJSONObject.getString("chen");
			String text4 = localJSONObject.getString("si");
			String text5 = localJSONObject.getString("wu");
			String text6 = localJSONObject.getString("wei");
			String shenJson = localJSONObject.getString("shen");
			String youJson = localJSONObject.getString("you");
			String text9 = localJSONObject.getString("xu");
			String text10 = localJSONObject.getString("hai");
			String text11 = localJSONObject.getString("zi");
			String chouJson = localJSONObject.getString("chou");
			fillSlots(text1, this.slotsA);
			fillSlots(text2, this.slotsB);
			fillSlots(chenJson, this.chenSlots);
			fillSlots(text4, this.slotsD);
			fillSlots(text5, this.slotsE);
			fillSlots(text6, this.slotsF);
			fillSlots(shenJson, this.shenSlots);
			fillSlots(youJson, this.youSlots);
			fillSlots(text9, this.slotsI);
			fillSlots(text10, this.slotsJ);
			fillSlots(text11, this.slotsK);
			fillSlots(chouJson, this.chouSlots);
		}
		catch (Exception localException)
		{
			// Parse errors are only printed; callers get no signal and read whatever state the
			// arrays are in.
			localException.printStackTrace();
		}
	}

	/** 清空一组词表 */
	public final void clearSlots(DaySlot[] paramTongshu) {
		paramTongshu[0].text = "";
		paramTongshu[0].days = 0;
		paramTongshu[1].text = "";
		paramTongshu[1].days = 0;
		paramTongshu[2].text = "";
		paramTongshu[2].days = 0;
		paramTongshu[3].text = "";
		paramTongshu[3].days = 0;
		paramTongshu[4].text = "";
		paramTongshu[4].days = 0;
	}

	/** 从 JSON 字符串解析一组词表的 5 段数据，存入传入的数组 */
	public final void fillSlots(String paramString, DaySlot[] paramArrayOfString) {
		try {
			// Each group's value is itself a JSON string with keys ys1 to ys5 and days1 to days5.
			// A failure partway keeps the segments already filled and leaves the rest unchanged.
			JSONObject localJSONObject = new JSONObject(paramString);
			paramArrayOfString[0].text = localJSONObject.getString("ys1");
			paramArrayOfString[0].days = localJSONObject.getInt("days1");
			paramArrayOfString[1].text = localJSONObject.getString("ys2");
			paramArrayOfString[1].days = localJSONObject.getInt("days2");
			paramArrayOfString[2].text = localJSONObject.getString("ys3");
			paramArrayOfString[2].days = localJSONObject.getInt("days3");
			paramArrayOfString[3].text = localJSONObject.getString("ys4");
			paramArrayOfString[3].days = localJSONObject.getInt("days4");
			paramArrayOfString[4].text = localJSONObject.getString("ys5");
			paramArrayOfString[4].days = localJSONObject.getInt("days5");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}


	/**
	 * Non-static inner class holding one segment; its default of empty text and zero days is the
	 * state pickSlotText and joinSlots treat as absent.
	 */
	class DaySlot{
		public String text;
		public int days;
		public DaySlot(){
			text = "";
			days = 0;
		}
	}
}
