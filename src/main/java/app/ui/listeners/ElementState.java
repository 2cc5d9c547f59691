/*
 * Holds a named value's strength and adjusts it in place against a person and up to two
 * neighbouring states, using GanZhiUtil predicates. applyRelations first scales strength by fixed
 * factors, then resets bonus and penalty, lets applyRelation add points from e1 and e2, and
 * applies the net result as a percentage. Each call compounds onto the current strength.
 */
package app.ui.listeners;

public class ElementState {
    public String name = "";
    public String element = "";//金木水火土
    public int strength = 0;
    public int bonus = 0;
    public int penalty = 0;

    /**
     * Copies only name and strength; bonus and penalty start at 0, and element is looked up from
     * the name, falling back to 木 when the lookup gives null.
     */
    public ElementState(ElementState e) {
        this.name = e.name;
        this.strength = e.strength;
        this.element = GanZhiUtil.getElement(name);
        if (this.element == null) {
            element = "木";
        }
    }

    public ElementState(String name, int strength) {//从外部传入
        this.name = name;
        this.strength = strength;
    }
    


    /**
     * Factor checks run in order with rounding after each, so strength 100 that is boosted and
     * drained becomes 130, then 91.
     */
    public void applyRelations(Creature person, ElementState e1, ElementState e2) {
        String target = person.name;
        if (GanZhiUtil.isBoosted(name, target)) {//增强
            strength = (int) Math.round(strength * 1.3);
        }
        if (GanZhiUtil.isWeakened(name, target)) {//减弱
            strength = (int) Math.round(strength * 0.7);
        }
        if (GanZhiUtil.isDrained(name, target)) {//减弱
            strength = (int) Math.round(strength * 0.7);
        }
        if (GanZhiUtil.isSuppressed(name, target)) {//减弱
            strength = (int) Math.round(strength * 0.5);
        }
        if (GanZhiUtil.isSupported(name, target)) {//增强
            strength = (int) Math.round(strength * 1.3);
        }

        //2种生克关系,在计算完比例之后进行
        bonus = 0;
        penalty = 0;

        applyRelation(e1);//计算e1带来的 加成 或者 惩罚
        applyRelation(e2);//计算e2带来的 加成 或者 惩罚

        // The net is floored at -100 but has no ceiling; for example bonus 30 and penalty 50 give
        // -20, so 91 becomes round(91 * 0.8) = 73.
        int diff = bonus - penalty;
        if (diff < -100) {
            diff = -100;
        }

        float bf = diff / (float) 100.0;//转为0.5 或 -0.3这样的数值
        strength = Math.round(strength * (1 + bf));//按比例增减力量

    }
    
    
    //累计另一个状态带来的加成或惩罚
    public final void applyRelation(ElementState another) {
        if (another == null) {
            return;//为空则直接跳过
        }
        // The four checks are independent and only add, so totals build up across e1 and e2 until
        // applyRelations resets them.
        String target = another.name;

        if (GanZhiUtil.isControlledBy(name, target)) {//name被目标克
            if (GanZhiUtil.sameYinYang(name, target)) {
                penalty += 50;
            } else {
                penalty += 30;
            }
        }
        if (GanZhiUtil.isControlledBy(target, name)) {//目标被name克
            if (GanZhiUtil.sameYinYang(target, name)) {
                penalty += 30;
            } else {
                penalty += 20;
            }
        }

        //name生出目标
        if (GanZhiUtil.generates(name, target)) {
            if (GanZhiUtil.sameYinYang(name, target)) {
                bonus += 20;
            } else {
                bonus += 30;
            }
        }

        //目标生出name
        if (GanZhiUtil.generates(target, name)) {
            if (GanZhiUtil.sameYinYang(target, name)) {
                penalty += 20;
            } else {
                penalty += 30;
            }
        }
    }
    
    
    
    

    /**
     * Returns true only when both hold the same element text and the argument's strength is
     * strictly higher; states built from name and strength keep an empty element.
     */
    public boolean isStrongerThan(ElementState another) {
        // 如果五行相同
        if (another.element.equals(element)) {
            // 检查另一个的强度是否更高
            if (another.strength > strength) {
                return true;
            }
        }

        return false;
    }

}
