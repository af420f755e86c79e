/*
 * Payload-free command asking for a repeat-mode change; it carries no target mode, only the
 * CHANGE_REPEAT_MODE code.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.CHANGE_REPEAT_MODE;

public class MusicChangeRepeatModeEvent implements MusicActionEvent {
    @Override
    public int getMusicPlayAction() {
        return CHANGE_REPEAT_MODE;
    }
}
