package handlers;

public interface HandlerContext {
}
