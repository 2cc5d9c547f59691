package app.ui.listeners;

/**
 * The name LunarCalendar builds its luck periods under; all the fields are BzLuck's, so every
 * LuckItem is also a BzLuck (see BzLuck for the field names).
 */
public class LuckItem extends BzLuck {
}
