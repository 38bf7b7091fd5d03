/*
 * Maps a script opcode to a handler by numeric range and returns a status code: 1 means the opcode
 * was handled and 2 means it was not. dispatch tests upper bounds in ascending order, so each
 * opcode reaches the first range whose bound is above it, and most of the 2000s reuse the 1000s
 * handlers, with 2100–2199 also going to the widget handler. Every range handler except
 * handleWidgetOp returns 2 and leaves the context alone. handleWidgetOp reads its arguments from
 * the shared int and string stacks in ClientRuntime, lowering their top indices as it pops. It
 * writes the results onto a Widget taken either from the context or from a popped id.
 */
package unnamed;

/**
 * Routes script opcodes by range to their handlers; only the widget handler does work.
 */
public class WidgetOpDispatcher {
    /**
     * Ranges are half-open, so 1099 goes to opsFrom1000 and 1100 goes to handleWidgetOp. Each test
     * checks only an upper bound, so a negative opcode lands in opsBelow1000. Some ranges are
     * wider than a hundred, such as 3000–3199 and 4300–5099. Example: 2150 fails every test below
     * 2200, so it reaches handleWidgetOp, which maps it back to 1150.
     */
    static int dispatch(int opcode, ScriptContext ctx, boolean dumpMode) {
        if (opcode < 1000) {
            return opsBelow1000(opcode, ctx, dumpMode);
        }
        if (opcode < 1100) {
            return opsFrom1000(opcode, ctx, dumpMode);
        }
        if (opcode < 1200) {
            return handleWidgetOp(opcode, ctx, dumpMode);
        }
        if (opcode < 1300) {
            return opsFrom1200(opcode, ctx, dumpMode);
        }
        if (opcode < 1400) {
            return opsFrom1300(opcode, ctx, dumpMode);
        }
        if (opcode < 1500) {
            return opsFrom1400(opcode, ctx, dumpMode);
        }
        if (opcode < 1600) {
            return opsFrom1500(opcode, ctx, dumpMode);
        }
        if (opcode < 1700) {
            return opsFrom1600(opcode, ctx, dumpMode);
        }
        if (opcode < 1800) {
            return opsFrom1700(opcode, ctx, dumpMode);
        }
        if (opcode < 1900) {
            return opsFrom1800(opcode, ctx, dumpMode);
        }
        if (opcode < 2000) {
            return opsFrom1900(opcode, ctx, dumpMode);
        }
        // From 2000 to 2499 each block of a hundred goes to the same handler as the matching block
        // in the 1000s.
        if (opcode < 2100) {
            return opsFrom1000(opcode, ctx, dumpMode);
        }
        if (opcode < 2200) {
            return handleWidgetOp(opcode, ctx, dumpMode);
        }
        if (opcode < 2300) {
            return opsFrom1200(opcode, ctx, dumpMode);
        }
        if (opcode < 2400) {
            return opsFrom1300(opcode, ctx, dumpMode);
        }
        if (opcode < 2500) {
            return opsFrom1400(opcode, ctx, dumpMode);
        }
        // From 2500 to 2899 the 2000s have their own handlers instead of mirroring 1500–1899.
        if (opcode < 2600) {
            return opsFrom2500(opcode, ctx, dumpMode);
        }
        if (opcode < 2700) {
            return opsFrom2600(opcode, ctx, dumpMode);
        }
        if (opcode < 2800) {
            return opsFrom2700(opcode, ctx, dumpMode);
        }
        if (opcode < 2900) {
            return opsFrom2800(opcode, ctx, dumpMode);
        }
        // 2900–2999 shares opsFrom1900 with 1900–1999.
        if (opcode < 3000) {
            return opsFrom1900(opcode, ctx, dumpMode);
        }
        if (opcode < 3200) {
            return opsFrom3000(opcode, ctx, dumpMode);
        }
        if (opcode < 3300) {
            return opsFrom3200(opcode, ctx, dumpMode);
        }
        if (opcode < 3400) {
            return opsFrom3300(opcode, ctx, dumpMode);
        }
        if (opcode < 3500) {
            return opsFrom3400(opcode, ctx, dumpMode);
        }
        if (opcode < 3600) {
            return opsFrom3500(opcode, ctx, dumpMode);
        }
        if (opcode < 3700) {
            return opsFrom3600(opcode, ctx, dumpMode);
        }
        if (opcode < 3800) {
            return opsFrom3700(opcode, ctx, dumpMode);
        }
        if (opcode < 3900) {
            return opsFrom3800(opcode, ctx, dumpMode);
        }
        if (opcode < 4000) {
            return opsFrom3900(opcode, ctx, dumpMode);
        }
        if (opcode < 4100) {
            return opsFrom4000(opcode, ctx, dumpMode);
        }
        if (opcode < 4200) {
            return opsFrom4100(opcode, ctx, dumpMode);
        }
        if (opcode < 4300) {
            return opsFrom4200(opcode, ctx, dumpMode);
        }
        if (opcode < 5100) {
            return opsFrom4300(opcode, ctx, dumpMode);
        }
        if (opcode < 5400) {
            return opsFrom5100(opcode, ctx, dumpMode);
        }
        if (opcode < 5600) {
            return opsFrom5400(opcode, ctx, dumpMode);
        }
        if (opcode < 5700) {
            return opsFrom5600(opcode, ctx, dumpMode);
        }
        if (opcode < 6300) {
            return opsFrom5700(opcode, ctx, dumpMode);
        }
        if (opcode < 6600) {
            return opsFrom6300(opcode, ctx, dumpMode);
        }
        if (opcode < 6700) {
            return opsFrom6600(opcode, ctx, dumpMode);
        }
        if (opcode < 6800) {
            return opsFrom6700(opcode, ctx, dumpMode);
        }
        if (opcode < 6900) {
            return opsFrom6800(opcode, ctx, dumpMode);
        }
        if (opcode < 7000) {
            return opsFrom6900(opcode, ctx, dumpMode);
        }
        if (opcode < 7100) {
            return opsFrom7000(opcode, ctx, dumpMode);
        }
        if (opcode < 7200) {
            return opsFrom7100(opcode, ctx, dumpMode);
        }
        if (opcode < 7300) {
            return opsFrom7200(opcode, ctx, dumpMode);
        }
        if (opcode < 7500) {
            return opsFrom7300(opcode, ctx, dumpMode);
        }
        if (opcode < 7600) {
            return opsFrom7500(opcode, ctx, dumpMode);
        }
        if (opcode < 7700) {
            return opsFrom7600(opcode, ctx, dumpMode);
        }
        // Opcodes of 8100 and above have no handler and yield 2 directly.
        return opcode < 8100 ? opsFrom7700(opcode, ctx, dumpMode) : 2;
    }

    /**
     * This range handler and every one after it ignores its arguments and reports the opcode as
     * not handled by returning 2. dispatch passes that value straight back to its caller.
     */
    private static int opsBelow1000(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1000(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1200(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1300(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1400(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1500(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1800(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom1900(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom2500(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom2600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom2700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom2800(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3000(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3200(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3300(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3400(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3500(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3800(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom3900(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom4000(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom4100(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom4200(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom4300(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom5100(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom5400(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom5600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom5700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom6300(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom6600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom6700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom6800(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom6900(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7000(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7100(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7200(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7300(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7500(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7600(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    private static int opsFrom7700(int opcode, ScriptContext ctx, boolean dumpMode) {
        return 2;
    }

    /**
     * Widget opcodes; 2000+ variants pop the target widget id first. Returns 1 when handled, 2 otherwise.
     */
    static int handleWidgetOp(int opcode, ScriptContext ctx, boolean dumpMode) {
        // op2 starts at -1. In the 2000s form it first holds the popped widget id, and several
        // branches below overwrite it with a popped value.
        int op2 = -1;
        String op3 = null;
        Widget w = null;
        // Only the 2000s form pops a target id. It subtracts 1000 so that both forms share the
        // branches below. For example, 2104 becomes 1104 after the id is taken from the top of the
        // stack, so a script must push the id after the operation's own arguments.
        if (opcode >= 2000) {
            opcode -= 1000;
            // A pop indexes the array at the already decremented top. On an empty int stack the
            // index is -1, and Java throws ArrayIndexOutOfBoundsException after intStackTop has
            // been lowered.
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            w = Widget.widgets.get(op2);
        } else {
            // The 1000s form acts on the widget bound to the context and takes no id from the
            // stack.
            w = ctx.widget;
        }

        if (opcode == 1100) {
            // After the top drops by two, both values are read in push order. The value pushed
            // first lands in op2, and the value pushed last becomes the requested scroll position.
            ClientRuntime.intStackTop -= 2;
            op2 = ClientRuntime.intStack[ClientRuntime.intStackTop];
            w.scrollPosition = ClientRuntime.intStack[ClientRuntime.intStackTop + 1];
            // Clamp upper bound first, then lower. With scrollHeight 100 and height 40, a request
            // of 75 becomes 60. If scrollHeight is smaller than height, the first clamp goes
            // negative and the second forces 0.
            if (w.scrollPosition > w.scrollHeight - w.height) {
                w.scrollPosition = w.scrollHeight - w.height;
            }
            if (w.scrollPosition < 0) {
                w.scrollPosition = 0;
            }
            return 1;
        } else if (opcode == 1101) {
            w.alignX = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1102) {
            // Only exactly 1 hides the widget; 0, 2 or -1 all leave hidden false.
            w.hidden = ClientRuntime.intStack[--ClientRuntime.intStackTop] == 1;
            return 1;
        } else if (opcode == 1103) {
            w.opacity = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1104) {
            // Only width is set here. height, which 1100 uses for its clamp, is not changed.
            w.width = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1105) {
            // no operation
            return 1;
        } else if (opcode == 1106) {
            // no operation
            return 1;
        } else if (opcode == 1107) {
            // no operation
            return 1;
        } else if (opcode == 1108) {
            w.textColour = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1109) {
            // Six ints are consumed but only two are stored. The first pushed goes to left and the
            // last pushed goes to right, and the four in between are discarded when the top drops.
            ClientRuntime.intStackTop -= 6;
            w.left = ClientRuntime.intStack[ClientRuntime.intStackTop];
            w.right = ClientRuntime.intStack[ClientRuntime.intStackTop + 5];
            return 1;
        } else if (opcode == 1110) {
            // Pops one int into op2 and reports the opcode as handled without changing the widget.
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1111) {
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1112) {
            op3 = ClientRuntime.stringStack[--ClientRuntime.stringStackTop];
            // On each execution the text and the widget's id are printed to standard output before
            // setText is called.
            System.out.println("CC_SETTEXT[" + op3 + "] on widget [" + w.getId() + "]");
            w.setText(op3);
            return 1;
        } else if (opcode == 1113) {
            w.setFontId(ClientRuntime.intStack[--ClientRuntime.intStackTop]);
            return 1;
        } else if (opcode == 1114) {
            ClientRuntime.intStackTop -= 3;
            // The three colour parts come off in push order. A script pushing 255, 128, 0 sets red
            // 255, green 128 and blue 0.
            w.red = ClientRuntime.intStack[ClientRuntime.intStackTop];
            w.green = ClientRuntime.intStack[ClientRuntime.intStackTop + 1];
            w.blue = ClientRuntime.intStack[ClientRuntime.intStackTop + 2];
            return 1;
        } else if (opcode == 1115) {
            // As with 1102, only exactly 1 counts as true.
            w.visible = ClientRuntime.intStack[--ClientRuntime.intStackTop] == 1;
            return 1;
        } else if (opcode == 1116) {
            w.alignment = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1117) {
            // Like 1110, opcodes 1117 to 1119 each pop one int into op2 and leave the widget as it
            // was.
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1118) {
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1119) {
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1120) {
            // Unlike 1100, this sets scrollPosition with no clamping against scrollHeight or height, and
            // both values are taken in push order.
            ClientRuntime.intStackTop -= 2;
            w.scrollPosition = ClientRuntime.intStack[ClientRuntime.intStackTop];
            w.scrollHeight = ClientRuntime.intStack[ClientRuntime.intStackTop + 1];
            return 1;
        } else if (opcode == 1121) {
            // no operation
            return 1;
        } else if (opcode == 1122) {
            // The popped int is an index into ClientRuntime.fonts.
            w.component = ClientRuntime.fonts[ClientRuntime.intStack[--ClientRuntime.intStackTop]];
            return 1;
        } else if (opcode == 1123) {
            w.padding = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1124) {
            // Writes the same opacity field as 1103, from a single popped value.
            w.opacity = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1125) {
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop];
            return 1;
        } else if (opcode == 1126) {
            // Collapses the popped value to 1 or 0, so 1 stays 1 and anything else, 5 included,
            // becomes 0.
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop] == 1 ? 1 : 0;
            return 1;
        } else if (opcode == 1127) {
            op2 = ClientRuntime.intStack[--ClientRuntime.intStackTop] == 1 ? 1 : 0;
            return 1;
        } else if (opcode == 1129) {
            // Consumes one string from the string stack and leaves the int stack alone.
            op3 = ClientRuntime.stringStack[--ClientRuntime.stringStackTop];
            return 1;
        } else if (opcode == 1130) {
            op3 = ClientRuntime.stringStack[--ClientRuntime.stringStackTop];
            return 1;
        } else if (opcode == 1131) {
            // Both offsets are read in push order, so the value pushed first becomes setOffset's
            // first argument.
            ClientRuntime.intStackTop -= 2;
            w.setOffset(ClientRuntime.intStack[ClientRuntime.intStackTop], ClientRuntime.intStack[ClientRuntime.intStackTop + 1]);
            return 1;
        } else if (opcode == 1132) {
            // Java evaluates arguments left to right, so the string is popped from the string
            // stack before the int is popped from the int stack. The two stacks are separate, so
            // each pop takes its own top value.
            w.setLabel(ClientRuntime.stringStack[--ClientRuntime.stringStackTop], ClientRuntime.intStack[--ClientRuntime.intStackTop]);
            return 1;
        }

        // Reached for any opcode in this range that has no branch, such as 1128 or anything from
        // 1133 to 1199. It is also reached for their 2000s forms after the id has already been
        // popped. No int or string beyond that id is consumed on this path.
        return 2;
    }

}
