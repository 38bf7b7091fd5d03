/*
 * Configures a widget of type 16 and action type 8 from its constructor arguments (message, size,
 * text colour, character limit, input flags and pattern) and adds a dismissable flag read through
 * isDismissable.
 */
package unnamed;

public class ActionWidget extends Widget {

    private final boolean dismissable;

    public ActionWidget(int id, int characterLimit, int textColor, String message, int width, int height, boolean hideInput,
                        boolean updateOnInput, String options, boolean dismissable) {
        // Registers this instance under id before any of its fields are assigned.
        widgets.put(id, this);
        this.id = id;
        this.type = 16;
        this.actionType = 8;
        this.message = message;

        this.width = width;
        this.height = height;

        this.characterLimit = characterLimit;
        this.textColour = textColor;
        // The hideInput argument controls input hiding and updateOnInput controls update on input.
        this.hideInput = hideInput;

        this.actions = new String[]{"Clear", "Edit"};

        // defaultText starts out equal to message.
        this.defaultText = message;
        this.updateOnInput = updateOnInput;
        this.inputPattern = options;

        this.dismissable = dismissable;
    }

    public boolean isDismissable() {
        return this.dismissable;
    }
}
