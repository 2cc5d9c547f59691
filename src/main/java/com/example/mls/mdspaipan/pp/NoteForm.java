/*
 * Shows one help note in a full-screen activity. onCreate inflates activity_note_form, looks up
 * the title view, the body view and a back image, then compares the static key
 * FortuneNotes.description against a fixed set of literal topic keys. The activity reads no intent
 * extras, so whoever starts it must set that key beforehand. The matching block writes a title
 * into titleView and assembles the body from ordered string pieces through nested TextHelper
 * concat calls, passing noteText as the final argument. The back image gets a NoteFormClick
 * listener built with this activity, and the static closeForm finishes any given instance.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.ui.listeners.NoteFormClick;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * What the screen shows depends only on the static key read in onCreate. A key that matches none
 * of the topic tests leaves both text views with whatever text the layout defines for them.
 */
public class NoteForm extends Activity {

    /**
     * Body view for the chosen note. It stays null until onCreate has run, and it is public, so
     * any code holding the activity can read or replace its text afterwards.
     */
    public TextView noteText;
    /**
     * Title view; like noteText, it is assigned once in onCreate and is null before that.
     */
    public TextView titleView;


    /**
     * Finishes the given form, so code that holds a NoteForm reference can close it without
     * calling an instance method. Passing null throws NullPointerException at the finish call.
     */
    public static void closeForm(NoteForm noteForm){
        noteForm.finish();
    }

    /**
     * Builds the whole screen in one pass: layout first, then view lookups, then listener wiring,
     * then the topic switch. Nothing here reads savedInstanceState beyond handing it to the
     * superclass, so a recreated activity picks its topic again from the static key, not from
     * saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Activity requires, before any content view is set.
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below; without an inflated layout they find
        // nothing and return null, and the setOnClickListener call would then throw.
        setContentView(R.layout.activity_note_form);
        // The casts assume these ids name TextView widgets in the layout; a different widget type
        // under the same id would fail here with ClassCastException.
        noteText = (TextView)findViewById(R.id.note_form_note_tv);
        titleView = (TextView)findViewById(R.id.note_form_title_title_iv);
        // The back image is kept only in a local variable; after this method, nothing but its
        // listener refers to it.
        ImageView imageView = (ImageView)findViewById(R.id.note_form_title_back_iv);
        // The listener is constructed with this activity instance, which is the same type that
        // closeForm accepts.
        imageView.setOnClickListener(new NoteFormClick(this));

        // The help topic to show is chosen by the key stored in FortuneNotes.description.
        if(FortuneNotes.description.equals("summertime")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // The title is set before the body is built, so it appears even if assembling the body
            // text fails.
            titleView.setText("夏令时");

            // These pieces carry their own separators: str1 and str2 each end with two newlines,
            // which leaves a blank line before the next paragraph. The nested calls below only put
            // the pieces in order. The block displays an explanation and changes no time value
            // itself.
            String str1 = "选择该选项时，软件会将输入时间减少一个小时(即将夏令时时间修正为传统时间)，再排盘。\n\n";
            String str2 = "夏令时间是否需要修正为传统时间再排盘，说法不一，请用户自己斟酌。\n\n";
            String str3 = "夏令时，又称日照节约时间(或日光节约时制、夏时制)，是一种为了节约资源，而人为调整地方时间的制度。夏令时时段，地方时间比传统地方时间提前一小时。\n";
            String str4 = "1986年至1991年，我国内地全面实行了六年夏令时，";
            String str5 = "具体作法是：每年从四月中旬第一个星期日的凌晨2时整（北京时间），将时钟拨快一小时，即将表针由2时拨至3时，夏令时开始；到九月中旬第一个星期日的凌晨2时整（北京夏令时），再将时钟拨回一小时，即将表针由2时拨至1时，夏令时结束。";
            String str6 = "\n时段如下：\n\n";
            String str7 = "阳历：1986年5月4日 - 9月14日\n";
            String str8 = "(农历：1986年3月26日 - 8月11日)\n\n";
            String str9 = "阳历：1987年4月12日 - 9月13日\n";
            String str10 = "(农历：1987年3月15日 - 7月21日)\n\n";
            String str11 = "阳历：1988年4月10日 - 9月11日\n";
            String str12 = "(农历：1988年2月24日 - 8月1日)\n\n";
            String str13 = "阳历：1989年4月16日 - 9月17日\n";
            String str14 = "(农历：1989年3月11日 - 8月18日)\n\n";
            String str15 = "阳历：1990年4月15日 - 9月16日\n";
            String str16 = "(农历：1990年3月20日 - 7月28日)\n\n";
            String str17 = "阳历：1991年4月14日 - 9月15日\n";
            String str18 = "(农历：1991年2月30日 - 8月8日)";
            String str19 = "\n\n软件目前主要支持以上时间段的夏令时检测与修正，但我国历史上部分地区，在其他时间段也曾经实施夏令时的时段。譬如：1919年，民国政府在上海和天津曾短暂地实行了一年夏令时，香港曾于1941年4月1日至1979年10月21日期间段实施过夏令时间等。因此，用户根据自己的实际情况，进行查证，根据需要修正排盘时间。\n";
            // Read the nesting from the inside out. The innermost concat2 receives str1 and str2,
            // and each enclosing concat2 adds the next piece from str3 through str18 as its second
            // argument. str19 goes straight to setConcatText alongside noteText. Adding a
            // paragraph means adding one string and one concat2 layer, with the closing
            // parentheses kept in step.
            TextHelper.setConcatText(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                TextHelper.concat2(
                                str1,str2),str3),str4),str5),str6),
                                str7),str8),str9),str10),str11),str12),str13),str14),
                                str15),str16),str17),str18),
                                str19,noteText);
        }
        // Every topic test is a plain if rather than else-if. Because the keys compared in this
        // method are all different strings, at most one block runs for a given key. All the tests
        // also need description to be non-null, since calling equals on null throws
        // NullPointerException.
        if(FortuneNotes.description.equals("luck_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // Topic: when the luck cycles start and how the age at that start is counted.
            titleView.setText("起运说明");

            // Unlike most topics, str1 through str12 carry no trailing newline; their separators
            // are passed as extra arguments to the concat3 layers below. str13 onward instead
            // start with their own newline.
            String str1 = "一.八字起运时间，八字起运时间与表示形式坊间说法不一，本软件给出几种形式，供用户根据自己的习惯进行选择使用。";
            String str2 = "软件将起运时间分为两类：\n(1)按年起运；\n(2)按岁起运；\n说明如下：";
            String str3 = "假设逆排的情况下，命主与2016年小暑(6月)后出生，且距离小暑的时间恰好为整5天，以3天一年，1天为4个月，折算为：1岁8个月上运";
            String str4 = "1.按年起运:";
            String str5 = "上面折算的'1岁8个月起运'，解释为：命主出生后1年8个月后上运，则命主上运的时间是2018年的2月(惊蛰)后5天上运，公式：2016年+1年+(6月+8月)+5天；";
            String str6 = "此时，命主的虚岁为3岁，实岁为2岁(约等于)；\n目前多数排盘软件和网站采用此类方法";
            String str7 = "2.按岁起运";
            String str8 = "与上述的按年起运差别较大，均以虚岁计量，又有以下几种形式：";
            String str9 = "(1)简化，'1岁8个月起运'，解释为：命主虚岁1上运，即命主出生当年就上运；也就是2016年上运";
            String str10 = "(2)舍入，采用四舍五入的形式，'1岁8个月起运'，解释为：命主虚岁2上运，即命主出生的第二年上运；也就是2017年上运；\n\n此类整虚岁起运模式下，大运交脱时间点一般以交接年的年初或生日计。\n";
            String str11 = "(3)累加，采用类似按年起运的考虑月份相加的形式，'1岁8个月起运'，解释为：命主虚岁1+(6月+8月)+5日=2.2，又5日，则虚岁2，2月，5日上运，即命主出生的第二年上运，也就是2017年的2月(惊蛰)后第5日上运。";
            String str12 = "以上起运方式，坊间确实存在，本软件对以上起运方式均支持，不做评价，但推荐'按年起运'的方式，欢迎广大易友提出宝贵意见。";
            String str13 = "二.八字上运年龄，上运年龄是指，命主上运时的年龄，‘上运时间’和‘上运时年龄’是不同的两个概念，同一个上运时间，但是年龄的计算或表述方式不同，会出现不同的年龄。\n八字上运年龄的计算、表述形式也不统一。古人常以虚岁表述年龄，现代人则有的用实岁(周岁)。为了方便使用，软件都支持，现将软件上运年龄计算方法说明如下，供参考选择。";
            String str14 = "\n1.虚岁，以农历来计算，命主出生即为1岁，以后，每过一年，增加1岁。譬如命主2021年农历11月出生，当年就是1岁，到了农历的2022年1月，命主就是两岁了(尽管命主的实际出生时间不到半年)，以此类推；";
            String str15 = "\n\n2.实岁，又称为周岁，是以命主出生后距离出生时间的实际间隔来计算，一般以生日为间隔周期，譬如命主阳历2021.1.1出生，到阳历2022.2.1为1周岁，到阳历2022年7月为1周岁6个月(还是1周岁，并没有到2周岁)，以此类推。\n这种实岁的表述方式中，要考虑月份，譬如出生后6个月，实际年龄不到1岁，若表述为0岁，甚觉不妥，因此，软件采用两种实岁的表述方式，供选择：";
            String str16 = "\n(1)整实岁，该方式下，不出现月份，即省略月份，譬如1岁7个月，以1岁表述，10岁2个月，以10岁表述，以此类推，但对于出生不到一年的以1岁表述；";
            String str17 = "\n(2)精确实岁，该方式下，实际年龄精确到月份，譬如1岁7个月，表述为1.7岁，10岁2个月，表述为10.2岁，出生3个月的，以0.3岁表述，出生不到一个月的，以0.0岁表述，以此类推。";
            String str18 = "\n\n  由于年龄在的表述上可能会存在差异，建议实际应用中，多考虑上运时间，即命主具体哪年上运，而对于上运年龄要分辨对待。也欢迎广大易友多提宝贵意见。";
            // Traced inside-out: concat2(str1, "\n") puts one newline after str1. Then each
            // concat3 appends a piece plus a separator: str2 and str3 get two newlines each; str4
            // and str5 one each; str6 two; str7 through str10 one each; str11 two; str12 one. The
            // next concat2 adds a lone "\n", which leaves a blank line before str13. str14 to
            // str17 follow through plain concat2 layers, and str18 is the last argument to
            // setConcatText.
            TextHelper.setConcatText(
                         TextHelper.concat2(
                         TextHelper.concat2(
                         TextHelper.concat2(
                         TextHelper.concat2(
                         TextHelper.concat2(
                         TextHelper.concat2(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat3(
                         TextHelper.concat2(
                                 str1,"\n"),
                                 str2,"\n\n"),
                                 str3,"\n\n"),
                                 str4,"\n"),
                                 str5,"\n"),
                                 str6,"\n\n"),
                                 str7,"\n"),
                                 str8,"\n"),
                                 str9,"\n"),
                                 str10,"\n"),
                                 str11,"\n\n"),
                                 str12,"\n"),
                                 "\n"),
                                 str13),
                                 str14),
                                 str15),
                                 str16),
                                 str17),
                                 str18,noteText);

        }
        // Topic: the automatic record of past chart inputs, and how it differs from saved
        // favourites.
        if(FortuneNotes.description.equals("pp_history")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("排盘记录");

            // str1 ends with a heading word and no newline; the separator after it comes from the
            // concat2 call below.
            String str1 = "本功能自动记录用户每次排盘输入信息，方便用户回顾排盘案例。\n注意：";
            String str2 = "1.只记录基本信息，包括命主的出生时间和姓名、出生地等；";
            String str3 = "2.与收藏不同，收藏需要单独触发，且可以记录备注信息，排盘记录则是自动保存，且不记录备注信息；";
            String str4 = "3.排盘记录本地（手机）保存，更换手机时不同步迁移；";
            String str5 = "注：为保持软件的效率和节省存储空间，建议用户适时自行清理。";
            // This topic uses setConcatText3, which takes the joined prefix, the last piece str5,
            // a separator literal and then the view, instead of the two-piece setConcatText used
            // by the other topics. The prefix places one newline after str1 and two after each of
            // str2, str3 and str4.
            TextHelper.setConcatText3(
                     TextHelper.concat3(
                     TextHelper.concat3(
                     TextHelper.concat3(
                     TextHelper.concat2(str1,"\n"),
                     str2,"\n\n"),
                     str3,"\n\n"),
                     str4,"\n\n"),
                     str5,
                     "\n\n",
                     noteText);

        }
        // Topic: locally stored saved cases, moving them between phones, online backup, export and
        // import, merging, and renaming.
        if(FortuneNotes.description.equals("collection_local")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // The title comes from FortuneNotes.getCollectTitle rather than a literal; the
            // online-collection block uses the same call, so both topics show one shared title.
            titleView.setText(fortuneNotes.getCollectTitle());
            // The text is written inline as literals instead of named pieces. The innermost
            // concat2 receives an empty literal and then section 1, and each enclosing layer
            // appends the next literal in reading order. The final sentence goes directly to
            // setConcatText with noteText. Inserting a section means placing its literal at the
            // matching depth among the closing parentheses.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                            "",
                    "1. 软件收藏案例分为本地收藏和网络收藏，本地收藏案例存储与本地数据库，而不是存储在网上"
            ),
            "  \n  (1)支持本地多个收藏数据库，用户可以切换不同的数据库使用(在[设置]中选择)，但建议尽量一直只使用一个数据库；"
            ),
            "  \n  (2)删除本地收藏数据库将无法恢复，用户恢复手机出场设置、利用其他软件清除本地数据时，应该充分考虑收藏数据被破坏的风险，及时做好收藏数据的备份(通过[收藏转移][网络备份]或[收藏导出]等)。"
            ),"  \n\n建议："
            ),"  \n  (1)用户及时做好案例的纸质化整理和保存工作，尤其是价值较大的案例(即便是网络收藏案例也不能确保案例的绝对安全)；"
            ),"  \n  (2)用户适时整理收藏的案例，删除不需要的案例，以保持本地数据的轻便性，提高使用效率。"
            ),"\n\n2. 收藏转移"
            ),"  \n\n(1)收藏转移用于将一个手机的本地收藏数据库转移到另一个手机，主要适用场景为收藏备份或更换新手机；"
            ),"  \n\n(2)收藏转移时，可以选择需要转移的本地数据库，多个数据库可以分多次转移过去；"
            ),"  \n\n(3)收藏转移是更换手机时进行本地数据转移的首选方式，网络备份也能做到类似的效果，但是数据可能不够全面。"
            ),"\n\n3. 网络备份"
            ),"  \n\n(1)软件根据设定的时间提示用户将本地案例备份到网络，在更换手机或本地数据丢失时，再下载使用，用户也可以主动备份本地案例。"
            ),"  \n\n(2)'收藏转移'功能是更换手机时进行本地数据转移的首选方式，网络备份是为了防止用户忘记转移而丢失数据的一种备份方式，且只能备份一个数据库，建议用户使用过程中，尽量一直使用一个数据库；"
            ),"  \n\n(3)用户没有更换手机，但本地数据清理或丢失时，使用网络备份的下载功能，下载备份的数据库。"
            ),"\n\n4. 收藏导出与导入"
            ),"  \n\n(1)收藏导出用于将一个手机的收藏数据导出，备份或编辑使用，主要适用场景为用户自需的备份，导出格式为sqlite数据库文件和txt文本文件；"
            ),"  \n\n(2)收藏导入，将导出的数据文件(xxx.sqlite)，手工拷贝到手机存储卡的'mds_paipan/dbs/'文件夹下，即可在本地收藏中可以选择使用。"
            ),"  \n\n(3)收藏导出与导入需要一定的计算机操作技能，不熟悉操作的用户建议请熟悉操作的朋友协助，在没有足够把握的情况下，建议请尽量少使用此功能"
            ),"\n\n5. 案例合并"
            ),"  \n\n本地可能会有多个案例数据库，用户可以将数据库进行合并。"
            ),"\n\n6. 重命名与删除"
            ),"  \n\n用户可以更加需要重命名或删除本地数据库，该操作在[设置]中进行，即点击[设置]，在出现的本地收藏库列表中进行操作。\n"
            ,noteText);
        }
        // Topic: cases saved online instead of on the phone, with the note that paying users can
        // use it.
        if(FortuneNotes.description.equals("collection_net")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // Same title source as the local-collection topic.
            titleView.setText(fortuneNotes.getCollectTitle());
            // str1 has no leading newline, while str2, str3, str5 and str6 begin with blank-line
            // separators of their own.
            String str1 ="1. 网络收藏的案例存储在网络上，而不是在手机本地存储，不受手机不同的影响；";
            String str2 ="\n\n2. 付费用户可使用网络收藏功能；";
            String str3 ="\n\n3. 网络收藏案例数目暂定为7000，后期会根据情况逐步扩充；";
            String str4 ="真诚建议：";
            String str5 ="  \n\n(1)用户及时做好案例的纸质化整理和保存工作，尤其是价值较大的案例，网络存储案例并不能确保案例的绝对安全；";
            String str6 ="  \n\n(2)用户适时整理收藏的案例，删除不需要的案例，以保持网络数据的轻便性，提高使用效率；";
            // Like the local-collection block, the innermost concat2 starts from an empty literal
            // followed by str1. The layers then append str2 through str5 in order, and str6 is
            // handed separately to setConcatText.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    ""
                    ,str1),str2),str3)
                    ,str4)
                    ,str5)
                    ,str6
                    ,noteText);
        }
        // Topic: how the shensha are displayed on the chart screen, how their lookup methods are
        // chosen in settings, and cautions about using them.
        if(FortuneNotes.description.equals("shensha_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // A fixed title literal; only the two collection topics take their title from
            // FortuneNotes.
            titleView.setText("神煞说明");
            String str1 = "神煞是八字理论的重要组成，也是颇具争议的话题，其应用价值和查询算法众说纷纭。本软件收录的大量常见的神煞，并公开查找算法，供大家参考使用。";
            String str2 = "\n\n1. 神煞显示";
            String str3 = "  \n(1)排盘界面显示常见神煞；";
            String str4 = "  \n(2)神煞查询界面显示软能查到的所有的神煞，其中，红色神煞为排盘界面显示的神煞。";
            String str5 = "  \n(3)神煞显示支持传统的按柱显示，同时也支持按类别显示，详见类别显示说明。";
            String str6 = "  \n(4)有效显示，为了节省排盘版面，排盘界面只显示有神煞的行，譬如，对于年柱神煞行来说，如果，没有查询到年柱上的神煞，则该行不予显示，而不是显示一个空神煞行，其余行以此类推。";
            String str7 = "\n\n2. 神煞设置";
            String str8 = "  \n(1)可设置神煞是否在排盘界面显示；";
            String str9 = "  \n(2)可选择神煞的预设的查询方法，由于神煞的查询算法多种，软件对于某些神煞软件预设了多种查法供选择。这种方式的好处：  \n  当觉得得某些神煞不显示，或不该显示时，可以查看一下该神煞在软件中的查询算法，进行调整，如果没有认可的算法，则不参考该神煞；";
            String str10 = "  \n(3)神煞设置界面或神煞查询界面中，点击神煞名进入神煞设置界面，并可以查看神煞寓意。";
            String str11 = "\n\n3. 神煞应用";
            String str12 = "  \n(1)善用者用之；";
            String str13 = "  \n(2)切勿机械套用，以免大错特错；";
            String str14 = "  \n(3)切勿盲目迷信所得神煞，尤其是凶神，切勿盲目寻求化解。";
            String str15 = "\n\n特别说明：";
            String str16 = "  \n软件神煞及其起法，主要由易友'青松居士'整理提供。\n";
            String str17 = "  \n软件收录的神煞起法只是一种参考，并不是权威的，欢迎广大易友批评指正。\n\n";
            // The innermost concat2 pairs str1 with str2, and the enclosing layers add str3
            // through str16. str17, which ends in two newlines, is the last piece passed to
            // setConcatText. Section headings such as str2, str7 and str11 begin with two
            // newlines, and their sub-items begin with an indent and one newline.
            TextHelper.setConcatText(
                    TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
            TextHelper.concat2(
                            str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10)
                    ,str11)
                    ,str12)
                    ,str13)
                    ,str14)
                    ,str15),
                     str16),
                     str17,noteText)
                    ;
        }
        // Topic: why shensha can be shown grouped by good, bad and childhood-barrier categories
        // instead of per pillar.
        if(FortuneNotes.description.equals("type_shensha")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("神煞分类");
            String str1="  八字排盘中的神煞一般按四柱显示，即按神煞查询算法，将神煞归结到某一柱，譬如年柱或月柱的神煞，然后将神煞和此柱向对应显示，这种方式简洁明了，便于观察。";
            String str2="\n\n  然而，有些神煞是由八字全局多点信息查询而得，难以归结到某一柱，同时，有些神煞，譬如关口类，重点是在于八字是否犯有此煞，而不在于哪一柱犯煞。";
            String str3="\n\n  因此，软件提供了另外一种神煞显示模式：'按吉凶类别显示'，即将神煞分为3类：'吉神、凶煞、关卡（小儿关煞）'，然后按类别显示，而不是按柱显示。";
            // The shortest chain: concat2(str1, str2), then setConcatText receives that result,
            // str3 and noteText. That gives three paragraphs, where str2 and str3 each open with a
            // blank line and a two-space indent.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                            str1
                    ,str2)
                    ,str3
                    ,noteText);
        }
        // Topic: the life trigram, the peach-blossom branch and the wenchang branch, with the
        // lookup rules for the latter two.
        if(FortuneNotes.description.equals("type_minggua")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("命卦");
            // str1 both starts and ends with a newline, so the body opens with an empty line.
            String str1 = "\n本模块主要提供风水相关的操作参考\n";
            String str2 = "\n1. 命卦";
            String str3 = "  \n以命主的出生年份查询出来的卦名，一般用于八宅，或其他易学理论，譬如合婚等。";
            String str4 = "\n\n2. 桃花";
            String str5 = "  \n以命主日支和年支查询而得，依据：";
            String str6 = "  \n寅午戌在卯，亥卯未在子，申子辰在酉，巳酉丑在午；";
            String str7= "  \n如果日支和年支查询结果相同，则显示一个字，否则，日支查询结果在前，年支查询结果在后。";
            String str8="\n\n3. 文昌";
            String str9 = "  \n以日干查询而得，依据：";
            String str10= "  \n甲在巳，乙在午，丙在申，丁在酉，戊在申，己在酉，庚在亥，辛在子，壬在寅，癸在卯。";
            // Eight concat2 layers join str1 through str9 in order; str10, the table of day-stem
            // results, is passed last.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                            str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8),
                     str9),
                     str10,noteText);
        }
        // Topic: the online backup of the local case database, and the upload and download rules
        // that follow from keeping only one copy online.
        if(FortuneNotes.description.equals("uploaddownload_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("网络备份");
            // str1 starts and ends with a newline; str2 then continues without one of its own.
            String str1 = "\n本地收藏案例保存在本机上，换手机时需要转移案例，如果忘记转移可能会导致案例丢失，本地清理数据也可能导致案例丢失。为了缓解这个问题，软件提供在线备份功能，并间歇性的，提醒用户进行上传备份，在更换手机或本地数据丢失后，再下载到本地使用。\n";
            String str2 = "  由于，网络端只保留一份数据库，所以上传、下载时应注意以下情况：";
            String str3 = "\n\n1. 上传备份";
            String str4 = "  \n\n(1)新换手机或本地数据丢失，应该先下载数据库(前提是，以前上传过数据库)，再做上传；";
            String str5 = "  \n\n(2)首次使用，或换手机，或本地数据库全部丢失后，首次使用收藏功能时，软件会提示下载数据库，如果以前上传过数据库请先下载数据库；";
            String str6 = "  \n\n(3)换手机或本地数据丢失后，如果没有下载数据库(前提是以前上传了数据)，但上传了数据库，新上传的数据库，将会覆盖原来网络保存的数据库，造成案例丢失；";
            String str7 = "  \n\n(4)同一个手机上可能会有多个数据库，应该上传当前使用的数据库，尽量保持使用同一个数据库；";
            String str8 = "  \n\n(5)软件会根据设定的时间间隔，主动提示用户上传备份，用户也可以自己主动上传备份。";
            String str9 = "\n\n2. 下载使用";
            String str10="  \n\n(1)下载不是经常的操作,只在特定时候才进行：";
            String str11="  \n\n(2)更换新手机，且没有转移案例，或本地案例丢失，才下载。也就是说，正常情况下，使用过程中‘经常’备份，但只有在换手机(且忘了做转移)或丢失数据库时才下载‘一次’；";
            String str12="  \n\n(3)换手机时，推荐使用‘案例转移’功能，来转移数据，案例转移和网络备份不矛盾，网络转移是忘记做转移的一种补充；";
            String str13="  \n\n(3)首次使用，或换手机，或本地数据库全部丢失后，首次使用收藏功能时，软件会提示‘转移’(老手机数据还在的情况下)或‘下载数据库’，如果以前上传过数据库请先下载数据库；";
            String str14="  \n\n(4)下载数据库后，如果本地已经有案例了，一般选择和本地案例合并；";
            String str15="  \n\n(5)下载、合并成功后，不要再重复下载、合并，除非新换手机或本地数据丢失，以免案例重复；";
            String str16="\n\n3. 特别说明";
            String str17="  \n\n(1)为了保证在无网络连接或下载失败的情况下，收藏功能依旧可以正常使用，软件有新建数据库功能。因此，本地数据库可能有多个，请通过‘合并’或、‘转移’、‘删除’等方法自行维护。";
            String str18="  \n\n(2)上传不是实时的操作，而是间歇性的，因此，备份数据库和本地数据库不完全同步。";
            // The innermost concat2 joins str1 and str2, and the enclosing layers add str3 through
            // str17 in numeric order. str18 is the final piece handed to setConcatText. Items
            // appear exactly in variable order, so the labels printed in the text are not used to
            // sort them.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10)
                    ,str11)
                    ,str12)
                    ,str13)
                    ,str14)
                    ,str15)
                    ,str16)
                    ,str17)
                            ,str18,noteText);
        }
        // Topic titled 追魂铲度.
        if(FortuneNotes.description.equals("zuichan")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("追魂铲度");
            // The only block that bypasses TextHelper: the body is the whole string returned by
            // FortuneNotes.getIntroText, set directly on noteText.
            noteText.setText(fortuneNotes.getIntroText());
        }
        // Topic: one way of deriving the 禄 and 马 pillars by nominal age, and the clashing case the
        // text treats as a disaster year.
        if(FortuneNotes.description.equals("luma")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("禄马");
            // Each line of the verse is a separate piece starting with an indent and a newline, so
            // every line shows on its own row.
            String str1="\n禄马相传是看生死或重大灾难的一个种技法，软件整理了一类网传的禄马起法，供参考：";
            String str2="\n\n1. 口诀";
            String str3="  \n\n甲己五岁起壬申，乙庚四岁起辛巳，";
            String str4="  \n丙辛三岁起丙申，丁壬两岁起辛亥，";
            String str5="  \n戊癸一岁起甲寅，禄马同以虚岁定。";
            String str6="  \n\n按以上歌诀，以虚岁，日干顺数起禄，时干逆数起马，即按日干顺数之干支为禄，时干逆数之干支为马。";
            String str7="\n\n2. 马倒禄斜";
            String str8="  \n\n按上述方法排出的同一年的禄和马的干支天克地冲。称为马倒禄斜，相传为大灾之年。";
            String str9="\n\n 说明";
            String str10="  \n\n软件收录的只是一种网传起法，并不是权威的方法，因此仅供参考，同时欢迎广大易友批评指正。";
            // The pieces are joined through nested concat2 layers, from str1 and str2 outward to
            // str9; str10 is the last argument to setConcatText.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10,noteText);
        }


        // Topic: the three supported ways of handling the zi hour around midnight, and which
        // setting selects each one.
        if(FortuneNotes.description.equals("pp_zwz")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("早晚子");
            // Paragraph breaks are embedded at the start of str2 onward; str1 carries none.
            String str1 = "八字子时排盘的是一个颇具争议话题，目前软件支持3种子时排盘模式：";
            String str2 = "\n\n(1)普通子时，用户不勾选‘早晚子’选项情况下排盘，这是软件默认的排盘模式，该模式下，排盘界面的时支旁边没有标注；";
            String str3 = "\n\n(2)普通早晚子，用户需要勾选‘早晚子’选项,同时需要选择设置中的‘普通晚子时’选项(不设置的情况下，该选项是默认选择的)，再排盘。该模式下，排盘界面的时支旁边有标注:[晚子时]；";
            String str4 = "\n\n(3)盲派早晚子，用户需要勾选‘早晚子’选项，同时需要选择设置中的‘盲派晚子时(24点换日柱)’或‘盲派晚子时(23:40点换日柱)’选项，再排盘。该模式下，排盘界面的时支旁边有标注:[盲晚子]。";
            String str5 = "\n\n各种排盘模式介绍如下：";
            String str6 = "\n\n1.普通子时，以当日的23为新一天的开始，即过了23点，就认为到了第二天，就换日柱。也就说：当日的23:00时-次日1:00时出生的人，日柱为次日日柱，时柱为次日子时(以次日日干起时柱)。\n\n譬如，丙寅日的次日为丁卯日，丁卯日早上的子时为庚子时(日干丁起时柱)，则丙寅日23:00时-次日1:00时出生的人，日柱为丁卯，时柱为庚子；";
            String str7 = "\n\n2.普通早晚子";
            String str8 = "\n\n普通早晚子，要求24点换日柱，即‘半子’换日柱，排法简述如下：";
            String str9 = "\n\n(1)子时分为当日23:00-24:00时和次日0:00-1:00时两部分，前者称为晚子，后者称为早子；";
            String str10 = "\n\n(2)晚子时排盘使用当日日柱和次日子时时柱(注意是次日的子时，即次日日干起的时柱)，早子时排盘使用次日日柱和次日子时时柱。\n\n譬如，丙寅日的次日为丁卯，丁卯日早上的子时为庚子时(日干丁起时柱)，则，丙寅日夜间23:00-24:00时(晚子)出生的人，日柱为:丙寅，时柱为:庚子，次日0:00-1:00时(早子)出生人，日柱为:丁卯，时柱也为:庚子";
            String str11 = "\n\n3.盲派早晚子";
            String str12 = "  \n\n盲派晚子时(软件简称‘盲晚子’)是指民间一些盲派师傅采用的早晚子排盘方法，此类方法与上叙的早晚子方法类似，都是不以23点换日柱，但不同是，此类方法严格以日干起时柱，即当天晚上的子时八字的时柱和当天早上的子时八字的时柱是一样的，日柱也一样。\n\n具体方法：\n\n(1)换日柱，以当天24点或23:40(头子)换日柱(软件可设置)，即24点或23:40(头子)前用当天的日柱，之后用次日的日柱；\n\n(2)起时柱，换日柱前，以当天的日干起时柱，换日柱后以新日柱的日干起时柱。\n\n(2)换日柱前的子时，要求用当天的日干起时柱，即要求当天晚上23-24点(或换日柱前)的子时时柱，和当天的凌晨0-1点的子时时柱相同。\n\n譬如：丙寅日，夜间23:20出生的人，是出生在换日柱时间前的，因此日柱为当日的丙寅，时柱为戊子(以日干丙起时柱)，而对于次日0:00-1:00时出生的八字，则日柱为次日的日柱:丁卯，时柱为:庚子(以日干丁起)。\n注意，如果是以23:40换日柱的话，则23:50出生的人，日柱换为次日日柱:丁卯，时柱为次日子时:庚子(以日干丁起)。";
            String str13 ="\n\n 说明";
            String str14 ="  \n上述子时排盘方法，现实中均真实存在，软件不予评价，都提供支持，也欢迎广大易友多提宝贵意见。\n";
            // Twelve concat2 layers join str1 through str13; str14, which ends in a newline, is
            // passed last. str12 is a single long piece holding several sub-steps, so changes to
            // those steps stay inside that one string.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                            str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10)
                    ,str11)
                    ,str12)
                    ,str13),
                    str14,noteText);
        }


        // Topic: how the lifetime six-line hexagram is cast from the birth time using remainders
        // after division by 8 and by 6.
        if(FortuneNotes.description.equals("type_lygua")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("六爻终身卦");
            // str2 to str4 each begin with one newline, so each rule sits on its own line right
            // under str1.
            String str1 ="软件使用排盘的出生时间进行起卦，具体方法如下：";
            String str2 ="\n(1)(年支数+月数+日数)÷8，得余数，取为上卦(其中：月日数以农历记)；";
            String str3 ="\n(2)(年支数+月数+日数+时支数)÷8，得余数，取为下卦；";
            String str4 ="\n(3)(年支数+月数+日数+时支数)÷6，得余数，取为动爻。";
            String str5="\n\n 说明";
            String str6="  \n坊间有学者认为时间起卦属于梅花易，而不属于正宗的六爻起卦方法，同时，终身卦的起法也有多种，因此，本功能仅供参考，也欢迎广大易友多提宝贵意见。\n";
            // Four concat2 layers join str1 through str5, and str6 is passed last to
            // setConcatText.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                              str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6,noteText);
        }


        // Topic: the qimen chart types and how the ju number is obtained for each.
        if(FortuneNotes.description.equals("type_qimengua")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("奇门");
            // str1 announces three forms, while str2 to str5 are four numbered lines that follow
            // it.
            String str1 ="软件奇门排盘支持阴盘、阳盘和报数3种形式：";
            String str2 ="\n(1)阳遁：冬至后夏至前的这段时间为阳遁；阴遁：夏至后冬至前的这段时间为阴遁。";
            String str3 ="\n(2)阴盘：(年干支序数+月份+日期+时支序数)÷9所得余数，该余数为局数；";
            String str4 ="\n(3)阳盘：局数依据排盘时间所在的节、气，以及四纲的日柱所在三元确定；";
            String str5 ="\n(4)报数：局数为输入的1-9之间数字；";
            String str6="\n\n 软件所用奇门排盘算法由易友陈思远整理提供，也欢迎广大易友多提宝贵意见。\n";
            // Same four-layer shape as the lifetime-hexagram topic: str1 through str5 are nested,
            // and str6 is the last piece.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6,noteText);
        }

        // Topic: rules for the eight gates and for numbers or phone digits entered by the user.
        if(FortuneNotes.description.equals("type_xlrgua")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            // The title literal here is set independently of the body pieces below.
            titleView.setText("奇门终身卦");
            String str1 ="软件采用的小六壬部分算法说明如下：";
            String str2 ="\n1.八门，以日课落宫起，(月+日+时辰数)÷8得余数为八门起始，八门顺序为：休门、生门、伤门、杜门、景门、死门、惊门、开门，分别对应1-8的数字。";
            String str3 ="\n2.报数";
            String str4 ="\n  (1)当输入一个数字时，输入数为日课落宫数，月、时课落宫取法不变，八门数=(时辰数+输入数)÷8所得余数；";
            String str5 ="\n  (2)当输入两个数字时，设第一个数为A，第二个数为B，A为日课落宫数，B为地支数(自身)，(A+B-1)÷6所得余数为时课落宫数，八门数=(A+B)÷8所得余数；";
            String str6 ="\n  (3)当输入三个数字时，设A、B、C，则输入A为日课落宫数，B为地支数，(A+B-1)÷6所得余数为时课落宫数，C为八门数，其余排法相同。";
            String str7="\n3.手机号码";
            String str8="\n  (1)后6位之和÷6所得余数为日课落宫；";
            String str9="\n  (2)后4位之和÷12所得余数为地支数(自身)和时课落宫数；";
            String str10="\n  (3)所有号码数之和÷8所得余数为八门数，其余排法相同。";
            String str11 ="\n\n 软件所用小六壬排盘算法由易友陈思远整理提供，也欢迎广大易友多提宝贵意见。\n";
            // Nine concat2 layers join str1 through str10; str11 is the last piece handed to
            // setConcatText.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10),
                     str11,noteText);
        }

        // Topic: the space analysis of objects and directions derived from the birth time.
        if(FortuneNotes.description.equals("space_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("空间分析");
            // str1 is an empty literal, so the visible text starts with str2's leading newline.
            String str1 ="";
            String str2 ="\n(1)一些特定的物品或结构，如果出现在人们居住空间的某些特定的方位(宫位)，会对居住此间的人们造成不利的影响，尤其是健康方面;";
            String str3 ="\n(2)从人出生时间中，可以提取出其居住环境中可能出现的不合适的物品和方位的组合;";
            String str4 ="\n(3)如果，出生时间中提取出的这类不合适的物品和方位的组合，在实际居住环境中出现的话，对人的影响更加明显，尤其是特定的流年到来时;";
            String str5 ="\n(4)实际生活中，避免出现从出生时间中提取的不合适的物品和方位的组合非常有意义。";

            // Four concat2 layers join str1 through str5. The closing notice is written inline as
            // the second argument to setConcatText instead of a named piece.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,"\n\n注意: 了解从出生时间中提取的不合适的物品和方位的组合非常有意义，相对于一般预测分析信息，这类提示更容易对人会产生直接的影响，因此，因果更大，所以收费，且还要比其他分析费用要高。"
                    ,noteText);
        }

        // Topic: what the good or bad rating of each luck cycle covers and what it leaves out.
        if(FortuneNotes.description.equals("jixiong_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("大运吉凶说明");
            String str1 ="软件的吉凶评定(如‘很好、较差’等)，主要是以事业和物质方面，以及行事的顺利程度来判断的，而没有将精神层面和灾祸(疾病或突发事件)因素量化性的纳入其中(软件给出了灾祸提示)，因此，吉凶评定并不全面，所以，尽管有的大运的软件评定运势较好，但一样有灾祸，而且有的灾祸还可能很大(因人而异)，因此，切勿执着于分析结果。";
            // The single paragraph goes through the same three-argument setConcatText call as the
            // other topics, with an empty literal in the first position.
            TextHelper.setConcatText("",str1,noteText);
        }

        // Topic: how to read the favourable and unfavourable items shown in an analysis.
        if(FortuneNotes.description.equals("fenxi_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("分析说明");

            String str1="1.可能性，分析中‘有利方面’、‘不利方面’的信息都是指一系列的可能性，其表述的逻辑关系是‘或者’的关系，而不是‘并列’关系:";
            String str2="\n  (1)‘有利方面’是指容易出现:‘事业’，或‘六亲'，或‘感情'这几个方面中的有一个或多个好事情，即有人表现在事业方面，有人则表现在感情方面，还有人则表现在六亲方面，有人则可能是兼而有之，因人而异，而不是说这几个方面都必须同时有好事情；";
            String str3="\n  (2)‘不利方面’是指容易出现:‘事业’，或‘健康’，或‘六亲'，或‘感情'这几个方面中的一个或多个不利的情况，即有人表现在事业方面，有人表现在健康方面，有人则表现在感情方面，还有人则表现在六亲方面，有人则可能是兼而有之，因人而异 ，而不是说这几个方面都必须同时不利的信息。";
            String str4="\n  (3)类似，‘有利方面’和‘不利方面’信息中的每个方面(事业、健康、六亲、感情）的信息也是一种可能性表述，也是‘或者’的关系，而不是并列同时的关系，譬如，事业方面，有的人表现在上班方面的，有人则表现生意方面的，因人而异，当然也包括都有符合的极端情况。";
            String str5="\n\n2.雷同性，普通人的运势在多数情况下是都是平稳的，平常的，即除了极端的大运和流年外，每年并没有特别明显的差异！同时，某些流年本身也具有类似性，譬如‘壬寅’、‘癸卯’流年，这类流年作用与某些命局时并没有太大的不同，因此，软件分析的流年或大运，也会表现出这种雷同性，所以，有的不同的流年或大运的‘有利方面’和‘不利方面’信息很接近，甚至相同。";
            String str6="\n\n3.矛盾性，运势不是单一的，有时是矛盾的、多面的，譬如，某年，即有工作方面的好事情，也有工作方面的不利的信息，这种情况在易理上是成立的，也是符合实际情况的，因此，软件分析的流年或大运，也会表现出这种矛盾性，多面性，会出现某些方面同时具有‘有利’和‘不利’方面信息的现象。";


            // The innermost concat2 receives an empty literal and then str1, so str1's text comes
            // first; str2 through str5 follow through the enclosing layers, and str6 is passed
            // last.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    ""
                    ,str1)
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6
                    ,noteText);
        }

        // Topic: why analysis results can differ from reality, and adjusting the pattern or birth
        // time until they match.
        if(FortuneNotes.description.equals("change_set")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("调整说明");

            // str1 is an empty literal that still takes the innermost position in the chain, ahead
            // of str2.
            String str1 ="";
            String str2 ="1.软件分析的结果很可能和实际情况不同，主要有以下3种情况:";
            String str3 ="\n  (1)软件算法本身有问题;";
            String str4 ="\n  (2)输入的出生时间有偏差;";
            String str5 ="\n  (3)格局模型识别有偏差;";
            String str6 = "\n因为，实际应用中，格局识别难度大，尤其是一些临界情况下，容易出现偏差，同时出生时间也存在偏差的可能性。因此，建议分析过程中，根据历史信息的分析结果调整格局或出生时间，直至和实际情况接近，再分析未来，如果始终无法和实际情况符合，则就不要再分析未来！";
            String str7 = "\n\n2.软件将命局模型分为:偏旺、偏弱、从儿、从财等多种格局，软件会首先匹配最佳的格局，同时根据命局的特征，选择相对接近其他格局，供用户调整使用。";
            String str8 = "\n\n3.对于‘空间分析’模块，只要求出生时间准确，并不要求格局识别，因此，如果只进行此模块分析的话，无需验证历史信息，只需要保证输入正确的出生时间即可！";
            // Six concat2 layers join str1 through str7 in order; str8 is the last argument to
            // setConcatText.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8
                    ,noteText);
        }

        // Topic: the rule for the daily flying star, and the two supported points at which the
        // order switches between forward and reverse.
        if(FortuneNotes.description.equals("dayfeixing")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("日飞星起法");
            // str1 ends with a newline; the six start-number lines after it each begin with one,
            // which lists them one per row.
            String str1="日飞星起法的基本口诀：冬至、雨水及谷雨，阳顺一七四中游，夏至、处暑、霜降后，九三六星逆行求。即冬至、雨水及谷雨后第一个甲子日飞星分别为一七四，且顺数排列，夏至、处暑、霜降后第一个甲子日飞星分别为九三六，且逆数排列。详述如下:\n";
            String str2="\n冬至后的第一个甲子日为一白、乙丑日为二黑、丙寅日为三碧，以此类推";
            String str3="\n雨水后的第一个甲子日为七赤、乙丑日为八白、丙寅日为九紫，以此类推";
            String str4="\n谷雨后的第一个甲子日为四碧、乙丑日为五黄、丙寅日为六白，以此类推";
            String str5="\n夏至后的第一个甲子日为九紫、乙丑日为八白，丙寅日为七赤，以此类推";
            String str6="\n处暑后的第一个甲子日为三碧、乙丑日为二黑，丙寅日为一白，以此类推";
            String str7="\n霜降后的第一个甲子日为六白、乙丑日为五黄，丙寅日为四绿，以此类推";
            String str8="\n\n关于顺逆的变化，软件支持两种形式：\n";
            String str9="(1)中气日换顺逆，即中气为界，到特定中气日顺逆发生改变，即由夏至日开始逆排，后每段节气(夏至-处暑，处暑-霜降，霜降-冬至)内均逆排，直到冬至日开始顺排，后每段节气(冬至-雨水，雨水-谷雨，谷雨-夏至)内均顺排，如此往复。此为是软件默认的形式。";
            String str10="\n(2)中气后第一个甲子日换顺逆，即以中气后第一个甲子日为界，到特定中气后第一个甲子日顺逆发生改变，即由夏至日后第一个甲子日开始逆排，后每一个甲子(60天)为一段，每段内均逆排，直到冬至后第一个甲子日开始顺排，后每一个甲子(60天)为一段，每段内均顺排，如此往复。";
            // Eight concat2 layers join str1 through str9; str10, which describes the second
            // switching mode, is passed last.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10
                    ,noteText);
        }


        // Topic: definitions of the qimen patterns grouped as 三诈, 五假 and 九遁.
        if(FortuneNotes.description.equals("qmgj")){
            FortuneNotes fortuneNotes = new FortuneNotes();
            titleView.setText("格局说明");
            String str1="软件部分格局说明如下：";
            String str2="\n\n三诈:\n1.真诈 : 开休生三门合乙丙丁三奇，下临太阴宫，名曰真诈。宜施恩隐遁求仙，宜隐遁，藏行。";
            String str3="\n2.重诈 : 开休生三门合乙丙丁三奇，下临九地宫，名日重诈。宜进人口，取财拜官授爵，宜求财，买卖。";
            String str4="\n3.休诈 : 开休生三门合乙丙丁三奇，下临六合宫，名日休诈。宜服药，治邪祈禳之事，宜婚姻，交易。";
            String str5="\n\n五假\n1.天假 : 天盘乙丙丁三奇，人盘景门，临九天的称天假。宜陈事、利便、进谒、干求之事，大吉。";
            String str6="\n2.地假 : 天盘丁己癸，人盘杜门，下临九地、太阴、六合的称地假。宜潜藏、埋伏，此三时宜遁迹藏形。";
            String str7="\n3.神假 : 天盘丁己癸，人盘伤门，下临六合的称神假。利埋葬。伏藏，人不能知也。";
            String str8="\n4.人假 : 天盘六壬，人盘惊门，下临九天的称人假。利捕捉逃亡。若太白入荧惑在其下，必获。";
            String str9="\n5.鬼假 : 天盘丁己癸，人盘死门，下临，九地的称鬼假。利超亡、荐度、吊丧、埋葬。";
            String str10="\n\n九遁\n1.天遁 : 天盘丙奇，人盘生门，地盘丁奇称天遁。宜于开张、远行、交易、求财、行兵，做战。若乘天月二德、天恩、天 赦、日禄、喜神者，百事皆吉。乘朱雀，利文书、奏对。乘螣蛇，主疑惑。乘青龙，主财喜。如乘白虎、玄武者，主灾病、损失，细事不得全吉。倘练祭丁甲，呼风唤雨等项之事，用天遁可以全吉也。";
            String str11="\n2.地遁 : 天盘乙奇，人盘开门，地盘己，称地遁。宜于埋葬、安营、逃亡、绝迹。若乘朱雀，惟宜设词、行诈、间谍。乘螣蛇者，宜蛊惑。乘太常，有酒食、宴会。乘青龙，有财喜。如乘白虎主斗胜。乘玄武，主窃盗、探私。乘勾陈，主淹滞。得地遁之吉者，宜修筑、起造、埋葬、藏匿之事，俱皆大吉。";
            String str12="\n3.人遁 : 天盘丁奇，人盘休门，临太阴称人遁。宜于婚姻、买卖、伏藏、恰谈、立卷、交易。乘日禄、喜神及贵神者，主财喜、和合之事。乘朱雀者，主词讼得理。乘螣蛇者，主恶梦、邪魅之事。乘白虎者，忌行船。乘玄武者，主盗贼。若乘天辅、天柱之星，主雨；天冲主雷，天英主电。占疾病，危急。";
            String str13="\n4.风遁 : 天盘乙丙丁三奇，人盘开休生三吉门，临巽四宫称风遁。宜于娱乐、旅行、宣传、广告、散布谣言、对敌宜用火功、顺风击敌。乘天冲、天辅二星者，此方可以祭风，但不利行舟。信息至，行兵利火攻大胜。";
            String str14="\n5.云遁 : 天盘乙丙丁三奇，人盘开休生三吉门，地盘辛称云遁。宜于祭祀、婚姻、嫁娶、藏行、遁迹、远行、安营。冬月宜祈云，夏月宜求雨。若乘白虎，主有冰雹。乘螣蛇、朱雀者，主旱。强求招火灾，行兵宜刦营，彼不能知也。";
            String str15="\n6.龙遁 : 天盘乙奇，人盘休门，临坎一宫(或地盘癸)称龙遁。宜于捕鱼、行船、修桥、窜井、海战。此方祈雨必应，水战必胜，再得青龙、玄武、神后之神，主霪雨，仍防奸细、盗贼。";
            String str16="\n7.虎遁 : 天盘乙丙奇，人盘开休生三吉门，临艮宫称虎遁。丁宜于捕捉贼寇、设险、埋伏、安营扎寨敌不敢侵。此方宜祭风、镇邪、驱鬼、安宅，并吉。行船宜，招安、攻险、剿巢，利为客。若安营、伏兵，贼不敢正视也。";
            String str17="\n8.神遁 : 天盘丙奇，人盘生门，临九天称神遁。宜于教化民众、演讲、造像、驱邪、开路、攻虚。此方宜驱神遣将、施计，神必暗助，行兵宜作神将，涂抹三军，神即至矣。更宜祭祀，神必来享。若有白虎雷煞、刦煞，主雷伤。";
            String str18="\n9.鬼遁 : 天盘丁奇，人盘杜门，临九地称鬼遁。宜于探险、侦察、驱贵、偷营劫寨、隐蔽、埋伏、实行间谋、布谣言，彼不能察，而疑惑军心。宅中有鬼，宜书符镇之则吉，余事不利。";
            // Sixteen concat2 layers join str1 through str17, and str18 is the last piece. This is
            // the final topic test, and no fallback follows it: a key that matches none of the
            // tests leaves the layout's own title and body text unchanged.
            TextHelper.setConcatText(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                    TextHelper.concat2(
                                    str1
                    ,str2)
                    ,str3)
                    ,str4)
                    ,str5)
                    ,str6)
                    ,str7)
                    ,str8)
                    ,str9)
                    ,str10)
                    ,str11)
                    ,str12)
                    ,str13)
                    ,str14)
                    ,str15)
                    ,str16)
                    ,str17)
                    ,str18
                    ,noteText);
        }


    }
}
