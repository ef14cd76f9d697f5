package app.model.codec;

public interface NumericEnum {
    int getNumber();
}
