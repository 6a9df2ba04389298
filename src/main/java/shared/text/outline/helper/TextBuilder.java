package shared.text.outline.helper;

public class TextBuilder extends shared.util.text.builder.TextBuilder {
}
