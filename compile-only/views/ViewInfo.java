package views;

public class ViewInfo {
}
