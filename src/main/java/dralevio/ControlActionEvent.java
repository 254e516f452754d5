/*
 * Stateless event object; SpotKeyBoardListener creates one on Enter and passes it to
 * EditorCSpot.controlActionEvent.
 */
package dralevio;

public class ControlActionEvent {

}
